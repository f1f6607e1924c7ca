/*
 * createOrder stores this in OrderManager, and its orderId is what every later order search sends.
 */
package com.taltanix.lib.bean;

/**
 * An order made by the server; attach is what the channel SDK pays, as JSON.
 */
public class OrderInfo {
    private String orderId;
    private String attach;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
