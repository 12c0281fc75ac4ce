/*
 * One callable serves as several Ktor configuration blocks, with kind choosing which builder the
 * argument is and holder supplying the data. Kind 0 fills request headers, and 1 installs kind 0
 * as the default request headers. Kind 2 sets an ApiClientHolder's client to the status
 * interceptor, and 3 configures the OkHttp engine. Kinds 0 to 3 read an HttpClientFactory, and any
 * other kind treats holder as a Json instance. A mismatched holder or argument fails with
 * ClassCastException at the cast.
 */
package com.calnonia.yuliyuli.data.api

import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.utils.DeviceUtil
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.TimeUnit

class ClientConfigurer(
    private val holder: Any,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(configArg: Any) {
        when (kind) {
            0 -> {
                val self = holder as HttpClientFactory
                // 确保 configArg 是 HeadersBuilder 类型
                val builder = configArg as HeadersBuilder
                builder.apply {
                    append(HttpHeaders.ContentType, "application/json")
                    append(HttpHeaders.Accept, "application/json")
                    append(HttpHeaders.UserAgent, DeviceUtil.getUserAgent())

                    val versionName = "1.2.0"
                    append("x-app-version", versionName)

                    val rawAppName = self.context.getString(R.string.app_name)
                    // The app name is URL-encoded so it fits in a header value; for example, a
                    // space becomes "+", so "My App" is sent as "My+App".
                    val encodedAppName = URLEncoder.encode(rawAppName, "UTF-8")
                    append("x-app-name", encodedAppName)
                    append("x-platform", "Android")
                    append("x-channel", "android-web")
                    val deviceId = DeviceUtil.getDeviceId(self.context)
                    append("deviceId", deviceId)
                    // A fresh random id is made each time this block runs, which under kind 1 is
                    // once per request.
                    val XTransactionId = UUID.randomUUID().toString()
                    append("x-transaction-id", XTransactionId)


                    val systemLang = self.localeManager.getSystemLanguageTag()
                    append("x-accept-language", systemLang)

                    // runBlocking waits on the calling thread for the first value the token flow
                    // emits; an empty token leaves the Authorization header out.
                    val token = runBlocking { self.userLocalDataSource.authToken.first() }
                    if (token.isNotEmpty()) {
                        append(HttpHeaders.Authorization, "Bearer $token")
                    }
                }
            }

            1 -> {
                val self = holder as HttpClientFactory
                // 确保 configArg 是 DefaultRequest.DefaultRequestBuilder 类型
                val builder: DefaultRequest.DefaultRequestBuilder = configArg as DefaultRequest.DefaultRequestBuilder
                // Delegates to a new kind 0 instance, so the default request carries exactly the
                // headers built above.
                builder.headers(ClientConfigurer(self, 0))
            }

            2 -> {
                val self = holder as HttpClientFactory
                // 确保 configArg 是 ApiClientHolder 类型
                val holderSetter: ApiClientHolder = configArg as ApiClientHolder
                holderSetter.client = self.httpStatusInterceptor
            }

            3 -> {
                val self = holder as HttpClientFactory
                // 确保 configArg 是 OkHttpConfig 类型
                val engineConfig = configArg as OkHttpConfig
                engineConfig.apply {
                    config {
                        // Ktor's OkHttp engine applies config blocks to the builder of the
                        // preconfigured client, so this timeout still holds even though
                        // preconfigured is assigned afterwards.
                        connectTimeout(15, TimeUnit.SECONDS)
                    }

                    preconfigured = self.okHttpClientFactory.okHttpClient.value as OkHttpClient
                }
            }

            else -> {
                val jsonFormat = holder as Json
                // 确保 configArg 是 ContentNegotiationConfig 类型
                val contentNegotiationConfig = configArg as ContentNegotiationConfig
                contentNegotiationConfig.apply {
                    // Registers holder's Json for JSON content, so request bodies and replies are
                    // encoded and decoded with its settings.
                    json(jsonFormat)
                }
            }
        }
    }
}
