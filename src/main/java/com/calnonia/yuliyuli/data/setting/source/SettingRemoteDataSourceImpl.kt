/*
 * Fetches settings-page data and client copy text over HTTP with the Ktor client held by
 * ApiService. Each method builds a GET request by hand: the base URL plus a fixed path, header and
 * query maps copied into an HttpRequestBuilder, then runs it as an HttpStatement and decodes the
 * body into an ApiResponse. Any exception thrown while sending or decoding is logged and replaced
 * by ApiResponse.networkErrorResponse(), so callers get a response object rather than an
 * exception.
 */
package com.calnonia.yuliyuli.data.setting.source

import android.util.Log
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.SettingsPageData
import app.serialization.BaseRemoteDataSource
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

class SettingRemoteDataSourceImpl(
    val apiService: ApiService
) : BaseRemoteDataSource() {

    /**
     * The cast is unchecked because bodyNullable returns Any?; a null body makes the cast throw,
     * and the catch below turns that into a network error response.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun querySettingList(): ApiResponse<SettingsPageData> {
        return try {
            val params = emptyMap<String, Any?>()
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/user/static/settings")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in params) {
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            val response = HttpStatement(builder, client).execute()
            response.call.bodyNullable(typeInfo<ApiResponse<SettingsPageData>>()) as ApiResponse<SettingsPageData>
        } catch (e: Exception) {
            // Log the failure and fall back to an error response
            LogTagNetwork.warn("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * Same request flow as querySettingList, differing only in path, headers and result type.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getClientCopy(language: String): ApiResponse<ClientCopyResponse> {
        return try {
            // The language goes out only as the x-accept-language header; params stays empty, so
            // the URL carries no query string.
            val headers = mapOf("x-accept-language" to language)
            val params = emptyMap<String, Any?>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/user/client-copy")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in params) {
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            val response = HttpStatement(builder, client).execute()
            response.call.bodyNullable(typeInfo<ApiResponse<ClientCopyResponse>>()) as ApiResponse<ClientCopyResponse>
        } catch (e: Exception) {
            // Log the failure and fall back to an error response
            LogTagNetwork.warn("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }
}
