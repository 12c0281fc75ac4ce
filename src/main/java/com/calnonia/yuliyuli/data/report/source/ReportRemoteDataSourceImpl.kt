/*
 * Fetches the report URL configuration with a single GET to the base URL plus
 * "/report/url-config", sent through the Ktor client held by apiService and decoded into
 * ApiResponse<ReportUrlConfigData>. Any exception while building, executing or decoding the
 * request is logged with its stack trace and returned as a network-error response instead of being
 * thrown.
 */
package com.calnonia.yuliyuli.data.report.source

import android.util.Log

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo

import kotlin.reflect.typeOf

import report.config.ReportUrlConfigData

import app.serialization.BaseRemoteDataSource

/**
 * 举报模块远程数据源实现
 *
 * 负责获取举报相关的 URL 配置
 *
 * 请求失败时记录日志并返回错误响应
 */
class ReportRemoteDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource() {

    /**
     * 获取举报相关的 URL 配置
     *
     * @return API 响应，包含举报 URL 配置
     */
    suspend fun getReportUrlConfig(): ApiResponse<ReportUrlConfigData> {
        return try {
            // Both maps are empty, so the two loops below add nothing and the request goes out
            // with no query parameters or extra headers.
            val params: Map<String, Any?> = emptyMap()
            val headers: Map<String, String> = emptyMap()
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/report/url-config")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in params) {
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            val response: HttpResponse = HttpStatement(builder, apiService.httpClient).execute()
            // The full generic type is optional; fall back to the raw class when reflection fails
            val type = try {
                typeOf<ApiResponse<ReportUrlConfigData>>()
            } catch (e: Throwable) {
                null
            }
            // Decodes the body with the full generic type when it is available; a null body makes
            // this cast throw, and the catch below turns that into the network-error response.
            response.call.bodyNullable(TypeInfo(ApiResponse::class, type)) as ApiResponse<ReportUrlConfigData>
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }
}
