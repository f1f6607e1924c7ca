/*
 * A Retrofit interface whose paths resolve against the base URL given to ServiceFactory. Each
 * method returns a cold Observable that sends its request only when subscribed and wraps the reply
 * data in HttpResult.
 */
package com.taltanix.lib.net;

import com.taltanix.lib.bean.HttpResult;
import com.taltanix.lib.bean.LoginRes;
import com.taltanix.lib.bean.OrderInfo;
import com.taltanix.lib.bean.PayInfo;
import com.taltanix.lib.bean.SearchOrderResult;
import com.taltanix.lib.bean.XiaoMiParams;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The game's account and order server.
 */
public interface JDDApiService {

    /**
     * deviceId goes in the query string even though this is a POST, so the request body is empty.
     */
    @POST("visitor/login")
    Observable<HttpResult<LoginRes>> visitorLogin(@Query("deviceId") String deviceId);

    @POST("xiaomi/login")
    Observable<HttpResult<LoginRes>> xiaoMiLogin(@Body XiaoMiParams params);

    @POST("order/create")
    Observable<HttpResult<OrderInfo>> createOrder(@Body PayInfo payInfo);

    @GET("order/search")
    Observable<HttpResult<SearchOrderResult>> searchOrder(@Query("orderId") String orderId);
}
