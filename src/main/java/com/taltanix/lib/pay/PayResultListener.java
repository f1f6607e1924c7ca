/*
 * The outcome of one payment: the paid order's id, or a failure message.
 */
package com.taltanix.lib.pay;

public interface PayResultListener {

    void paySuccess(String orderId);

    void payFail(String message);
}
