/*
 * Sends one presence report to the backend as a JSON POST and turns any thrown exception into a
 * network-error response. reportPresence puts the event, the device time zone and the optional app
 * state into a request body. It builds the Ktor request against ApiService's base URL, runs it on
 * the service's shared httpClient, and reads the body back as ApiResponse<Unit>.
 */
package com.calnonia.yuliyuli.presence.data.source

import android.util.Log
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.presence.model.AppState
import com.calnonia.yuliyuli.presence.model.PresenceEventType
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import java.util.TimeZone
import app.serialization.BaseRemoteDataSource
import app.serialization2.PresenceReportRequest

/**
 * 在线状态远程数据源
 */
class PresenceRemoteDataSourceImpl(
    private val apiService: ApiService,
) : BaseRemoteDataSource() {
    /**
     * 上报在线状态事件
     */
    suspend fun reportPresence(
        event: PresenceEventType,
        appState: AppState?,
    ): ApiResponse<Unit> =
        try {
            // The time zone is the device default id, such as "Asia/Shanghai"; a null appState
            // sends a null state value.
            val request =
                PresenceReportRequest(
                    event.value,
                    TimeZone.getDefault().id,
                    appState?.value,
                )
            // 无额外请求头
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/app/presence/report")
            // The map is empty, so this loop adds nothing; any entries put in it would become
            // request headers.
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            builder.contentType(ContentType.Application.Json)
            builder.setBody<Any>(request)
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, apiService.httpClient).execute()
            // A null body makes this cast throw, and the catch below turns that into a network
            // error like any other failure.
            response.call.bodyNullable(typeInfo<ApiResponse<Unit>>()) as ApiResponse<Unit>
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
}
