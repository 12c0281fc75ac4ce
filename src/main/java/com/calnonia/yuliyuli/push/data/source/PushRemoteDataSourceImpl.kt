/*
 * Posts the FCM push token to the backend's register endpoint as a JSON body. Provider and
 * environment are fixed; only token and permission status vary per call. Any thrown exception,
 * whether from the request or from reading the response body, is logged with its stack trace and
 * turned into a network-error ApiResponse, so callers get a response object rather than an
 * exception.
 */
package com.calnonia.yuliyuli.push.data.source

import android.util.Log
import app.serialization.BaseRemoteDataSource
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.presence.data.source.PresenceRemoteDataSourceImpl
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class PushRemoteDataSourceImpl(
    private val apiService: ApiService,
    val presenceRemoteDataSource: PresenceRemoteDataSourceImpl
) : BaseRemoteDataSource() {

    suspend fun registerToken(
        token: String,
        permissionStatus: String
    ): ApiResponse<Unit> {
        return try {
            // Sent with the body type Any
            val body: Any = mapOf(
                "push_provider" to "fcm",
                "push_token" to token,
                "push_environment" to "production",
                "push_permission_status" to permissionStatus
            )
            // The map is empty, so the loop below adds no headers.
            val headers = emptyMap<String, String>()
            apiService.httpClient.post(ApiService.getBaseUrl() + "/app/push/token/register") {
                for ((key, value) in headers) {
                    header(key, value)
                }
                contentType(ContentType.Application.Json)
                setBody(body)
            }.body<ApiResponse<Unit>>()
        } catch (e: Exception) {
            LogTagNetwork.info("网络请求失败: " + Log.getStackTraceString(e), false)
            ApiResponse.networkErrorResponse()
        }
    }
}
