/*
 * createOrder posts the game's PayInfo, stores the returned OrderInfo and reports it. The search
 * methods then ask about that order's id, so a search needs a successful createOrder first, since
 * orderInfo is null until then. Every request goes through defaultSchedulers, so every listener
 * call and every retry runs on the main thread. Each createOrder replaces orderInfo, and a retry
 * chain reads it anew each round, so an order made mid-chain moves the remaining searches to the
 * new id. Listeners are called without null checks.
 */
package com.taltanix.lib.manager;

import com.taltanix.lib.Core;
import com.taltanix.lib.bean.OrderInfo;
import com.taltanix.lib.bean.PayInfo;
import com.taltanix.lib.bean.SearchOrderResult;
import com.taltanix.lib.constant.Constants;
import com.taltanix.lib.net.JDDApiService;
import com.taltanix.lib.net.retrofit.RxUtils;
import com.taltanix.lib.net.retrofit.factory.ServiceFactory;
import com.taltanix.lib.net.retrofit.subscriber.HttpResultSubscriber;

/**
 * Creates the order on the server and keeps it, so that the pay result can be settled by asking
 * the server about it.
 */
public class OrderManager {
    /**
     * At most five requests, with a 2000 ms wait after each unpaid answer but the last. That makes
     * four waits, so a never-paid order ends about 8 s plus request time after the first search.
     */
    private static final int SEARCH_TIMES = 5;
    private static final long SEARCH_DELAY_MILLIS = 2000;
    /**
     * Written only on a successful createOrder; a failed create keeps the previous order.
     */
    private OrderInfo orderInfo;

    public interface OrderResultListener {
        void success(OrderInfo orderInfo);

        void error(String message);
    }

    public interface SearchOrderResultListener {
        void success(String orderId);

        void error(String message);

        /**
         * Hears each answer of the server, paid or not.
         */
        void complete(SearchOrderResult searchOrderResult);
    }

    private static final class OrderManagerHolder {
        private static final OrderManager instance = new OrderManager();
    }

    public static OrderManager getInstance() {
        return OrderManagerHolder.instance;
    }

    /**
     * Builds a fresh Retrofit service on each call; all of them share ServiceFactory's single
     * OkHttpClient.
     */
    private JDDApiService apiService() {
        return ServiceFactory.getInstance().createService(JDDApiService.class, Constants.BASIC_UIC_URL);
    }

    public void createOrder(PayInfo payInfo, final OrderResultListener listener) {
        apiService().createOrder(payInfo)
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpResultSubscriber<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo o) {
                        // Kept before the listener runs, so a search started from success already
                        // finds this order.
                        orderInfo = o;
                        listener.success(o);
                    }

                    @Override
                    public void onError(Throwable e, int errorCode) {
                        listener.error(e.getMessage());
                    }
                });
    }

    /**
     * Asks the server once about the order made last.
     */
    public void searchOrder(SearchOrderResultListener listener) {
        searchOrder(listener, 1);
    }

    /**
     * Asks again after a delay while the order is unpaid, at most SEARCH_TIMES in all.
     */
    public void searchOrderRepeated(SearchOrderResultListener listener) {
        searchOrder(listener, SEARCH_TIMES);
    }

    /**
     * times counts the requests still allowed, this one included. Trace with 5: unpaid answers
     * schedule searches with 4, 3, 2 and 1, and an unpaid answer at 1 ends with the error message.
     * A paid answer at any step calls success and stops. complete runs first on every answer.
     */
    private void searchOrder(final SearchOrderResultListener listener, final int times) {
        apiService().searchOrder(orderInfo.getOrderId())
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpResultSubscriber<SearchOrderResult>() {
                    @Override
                    public void onSuccess(SearchOrderResult result) {
                        listener.complete(result);
                        if (result.isPaid()) {
                            listener.success(result.getOrderId());
                        } else if (times > 1) {
                            Core.getInstance().getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    searchOrder(listener, times - 1);
                                }
                            }, SEARCH_DELAY_MILLIS);
                        } else {
                            // A fixed message given after the last allowed unpaid answer.
                            listener.error("订单未支付");
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorCode) {
                        // A failed request or a non-200 reply ends the chain at once; only unpaid
                        // answers are retried.
                        listener.error(e.getMessage());
                    }
                });
    }
}
