/*
 * Sends a batch of tracking events as one JSON POST to the tracking report path under
 * ApiService.getBaseUrl(), using the HttpClient held by the injected ApiService. It decodes the
 * reply into ApiResponse<EventTrackingResponse>.
 */
package com.calnonia.yuliyuli.data.analytics.source

import android.util.Log
import app.payload.EventTrackingRequest
import app.payload.EventTrackingResponse
import app.serialization.BaseRemoteDataSource
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

class AnalyticsRemoteDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource() {

    /** 打点上报 */
    suspend fun trackEvents(events: List<EventTrackingRequest>?): ApiResponse<EventTrackingResponse> {
        // Every failure, whether from the network, the request body or decoding the reply, is
        // logged and returned as ApiResponse.networkErrorResponse(), so callers get a result instead of an
        // exception.
        return try {
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            // The URL is rebuilt on every call, so a change to the base URL property or the test
            // environment flag takes effect on the next report.
            builder.url(ApiService.getBaseUrl() + "/tracking/report")
            headers.forEach { (key, value) -> builder.header(key, value) }
            builder.contentType(ContentType.Application.Json)
            // 为空时以 NullBody 发送
            builder.setBody(events, typeInfo<Any>())
            builder.method = HttpMethod.Post
            // execute() sends the request through the client's configured pipeline, so default
            // headers and response interceptors installed on that client apply here too.
            val response = HttpStatement(builder, client).execute()
            response.body<ApiResponse<EventTrackingResponse>>()
        } catch (e: Exception) {
            loge(LogTagNetwork) { "网络请求失败: ${Log.getStackTraceString(e)}" }
            ApiResponse.networkErrorResponse()
        }
    }
}
