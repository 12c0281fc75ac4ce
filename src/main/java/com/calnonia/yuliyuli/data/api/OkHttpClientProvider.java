package com.calnonia.yuliyuli.data.api;

import ch.a_2;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements a_2 {
    public final NetworkModule networkModule;

    public OkHttpClientProvider(NetworkModule networkModule) {
        this.networkModule = networkModule;
    }

    @Override
    public final Object invoke() {
        // This only makes a null module fail here. Nothing is read from it.
        this.networkModule.getClass();
        // The pool keeps up to 100 idle connections and evicts each one after 30 seconds idle.
        OkHttpClient.Builder connectionPool = new OkHttpClient.Builder().connectTimeout(15L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS).connectionPool(new ConnectionPool(100, 30L, TimeUnit.SECONDS));
        RoleDetailTitleBarPreviewLambda roleDetailTitleBarPreviewLambda = new RoleDetailTitleBarPreviewLambda();
        connectionPool.addInterceptor(roleDetailTitleBarPreviewLambda);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(null, 1, null);
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
        // Interceptors run in the order they are added, so logging sees each request after the
        // earlier interceptor.
        return connectionPool.addInterceptor(httpLoggingInterceptor).build();
    }
}
