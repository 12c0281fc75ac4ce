package com.calnonia.yuliyuli.data.api;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements Function0 {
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
        // The first-commit code also added an interceptor here under a wrong class name (a Compose preview
        // lambda, RoleDetailTitleBarPreviewLambda, is no okhttp3.Interceptor); what it did is not in the tree.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
        return connectionPool.addInterceptor(httpLoggingInterceptor).build();
    }
}
