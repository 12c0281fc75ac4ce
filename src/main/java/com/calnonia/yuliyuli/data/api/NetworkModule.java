package com.calnonia.yuliyuli.data.api;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 网络层依赖容器
 */
public final class NetworkModule {

    /**
     * OkHttp 客户端（含超时配置和连接池复用）
     */
    public final Lazy okHttpClient = LazyKt.lazy(new OkHttpClientProvider(this));
}
