/*
 * Fetches pages of system inbox messages with Ktor GET requests. getMessageHistory reads history,
 * optionally from a cursor, and getNewMessages reads messages after a known id. Both build query
 * values in an insertion-ordered map, copy an empty header map and those values onto an
 * HttpRequestBuilder, and aim it at ApiService.getBaseUrl() plus a fixed path. They then run it on
 * the shared apiService.httpClient and decode the body as ApiResponse.
 */
package com.calnonia.yuliyuli.data.sysmessage.source

import android.util.Log
import app.serialization.BaseRemoteDataSource
import app.sysmessage.model.SysMessageHistoryPageData
import app.sysmessage.model.SysMessageNewPageData
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class SysMessageRemoteDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource() {

    suspend fun getMessageHistory(
        inboxType: Int,
        cursor: Long?,
        pageSize: Int
    ): ApiResponse<SysMessageHistoryPageData> {
        // Any exception, from the request or from decoding the body, is logged and returned as
        // ApiResponse.networkErrorResponse(), so this method never throws to its caller.
        return try {
            val params = buildMap<String, Any> {
                put("inboxType", inboxType)
                put("pageSize", pageSize)
                // cursor is left out when null, so a first-page call with inboxType 1 and pageSize
                // 20 sends only inboxType=1&pageSize=20, in that order.
                if (cursor != null) {
                    put("cursor", cursor)
                }
            }
            // The map is empty, so the loop below adds no headers; entries put here would be sent
            // on this request only.
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val request = HttpRequestBuilder()
            request.url(ApiService.getBaseUrl() + "/inbox/api/v1/messages/history")
            for ((key, value) in headers) {
                request.header(key, value)
            }
            for ((key, value) in params) {
                request.parameter(key, value)
            }
            // Setting the method after the URL and parameters is fine, because nothing is sent
            // until execute().
            request.method = HttpMethod.Get
            val response = HttpStatement(request, client).execute()
            // Decoding runs inside the try, so a body that cannot be read as the expected type
            // also ends in the catch block.
            response.body<ApiResponse<SysMessageHistoryPageData>>()
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun getNewMessages(
        inboxType: Int,
        afterId: Long,
        pageSize: Int
    ): ApiResponse<SysMessageNewPageData> {
        return try {
            val params = buildMap<String, Any> {
                put("inboxType", inboxType)
                // Unlike cursor in getMessageHistory, afterId is not nullable and is always sent.
                put("afterId", afterId)
                put("pageSize", pageSize)
            }
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val request = HttpRequestBuilder()
            request.url(ApiService.getBaseUrl() + "/inbox/api/v1/messages/new")
            for ((key, value) in headers) {
                request.header(key, value)
            }
            for ((key, value) in params) {
                request.parameter(key, value)
            }
            request.method = HttpMethod.Get
            val response = HttpStatement(request, client).execute()
            response.body<ApiResponse<SysMessageNewPageData>>()
        } catch (e: Exception) {
            // CancellationException is an Exception, so a cancelled coroutine also lands here and
            // returns networkErrorResponse() instead of the cancellation propagating.
            LogTagNetwork.warn("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }
}
