/*
 * Drives the plugin's pay call against the MiCommplatform object and the local game server, with
 * one outcome per test. Each test sets the code that billing will answer, calls pay, then waits on
 * settled until paySuccess or payFail has stored its value. JUnit makes a new instance for each
 * test, so both fields start null every time.
 */
package com.ralneria.by001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.taltanix.lib.constant.Constants;
import com.taltanix.lib.pay.PayResultListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;

import java.net.URL;
import java.util.concurrent.Callable;

public class PayTest extends AppTestBase {
    private static final String PAY_JSON = "{\"productId\":\"gem_60\",\"price\":6}";
    private String paidOrderId;
    private String failMessage;
    private final PayResultListener listener = new PayResultListener() {
        @Override
        public void paySuccess(String orderId) {
            paidOrderId = orderId;
        }

        @Override
        public void payFail(String message) {
            failMessage = message;
        }
    };
    private final Callable<Boolean> settled = () -> paidOrderId != null || failMessage != null;

    @Test
    public void paidOrderGivesPaySuccess() throws Exception {
        // This applies only to the current instance; a later Init would replace it with one that
        // answers -18003.
        MiCommplatform.getInstance().setPayCode(0);
        plugin.pay(PAY_JSON, listener);
        // Only miUniPay sets buyInfo, so a non-null value means billing has run and its order id
        // can be read.
        await(() -> MiCommplatform.getInstance().getBuyInfo() != null);
        String orderId = MiCommplatform.getInstance().getBuyInfo().getCpOrderId();
        // The channel's payment notice to the server.
        new URL(Constants.BASIC_UIC_URL + "order/notify?orderId=" + orderId).openStream().close();
        await(settled);
        assertEquals(orderId, paidOrderId);
    }

    @Test
    public void cancelledPayFailsAtOnce() throws Exception {
        MiCommplatform.getInstance().setPayCode(-18004);
        plugin.pay(PAY_JSON, listener);
        await(settled);
        assertEquals("支付取消", failMessage);
    }

    @Test
    public void orderStillUnpaidAfterRepeatedSearchFails() throws Exception {
        MiCommplatform.getInstance().setPayCode(0);
        long start = SystemClock.uptimeMillis();
        plugin.pay(PAY_JSON, listener);
        await(settled);
        assertNull(paidOrderId);
        assertEquals("订单未支付", failMessage);
        // Four more searches, two seconds apart, before giving up.
        assertTrue(SystemClock.uptimeMillis() - start >= 8000);
    }

    @Test
    public void refusedOrderGivesServerMessage() throws Exception {
        // With no price, getFloatValue gives 0, so order/create rejects the order with code 400
        // and this message, which should reach payFail.
        plugin.pay("{\"productId\":\"gem_60\"}", listener);
        await(settled);
        assertEquals("缺少商品或金额", failMessage);
    }
}
