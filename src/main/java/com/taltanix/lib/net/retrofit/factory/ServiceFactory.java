/*
 * Builds Retrofit services that parse JSON with fastjson and return RxJava 2 Observables. The call
 * adapter factory is what lets JDDApiService methods return Observable.
 */
package com.taltanix.lib.net.retrofit.factory;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ServiceFactory {
    /**
     * One client for all services, so they share its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    private static final class ServiceFactoryHolder {
        private static final ServiceFactory serviceFactory = new ServiceFactory();
    }

    public static ServiceFactory getInstance() {
        return ServiceFactoryHolder.serviceFactory;
    }

    /**
     * A new Retrofit is built on every call. baseUrl throws IllegalArgumentException if the URL
     * lacks a trailing slash.
     */
    public <S> S createService(Class<S> serviceClass, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
