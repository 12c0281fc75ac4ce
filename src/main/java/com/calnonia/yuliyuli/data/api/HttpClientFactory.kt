package com.calnonia.yuliyuli.data.api

import android.content.Context
import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl

/**
 * HTTP客户端工厂，使用 okHttpClientFactory 提供的 OkHttpClient 创建Ktor实例
 */
class HttpClientFactory(
    val context: Context,
    val userLocalDataSource: UserLocalDataSourceImpl,
    val localeManager: LocaleManager,
    val okHttpClientFactory: NetworkModule,
    val httpStatusInterceptor: HttpStatusInterceptor
)
