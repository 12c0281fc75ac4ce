/*
 * Sends one fixed GET request for a planet-region click lookup and converts its JSON body into an
 * ApiResponse. The request is built by hand with HttpRequestBuilder and run through HttpStatement
 * on the shared client. Any exception becomes a logged network-error response instead of
 * propagating to the caller.
 */
package com.calnonia.yuliyuli.data.city.source

import android.util.Log
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.PlanetRegionClickResult
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

/**
 * RemoteDataSource 城市模块网络请求实现
 *
 * 直接通过 [ApiService] 调用后端 API，统一异常捕获。
 *
 * @param apiService HTTP 客户端
 */
class CityRemoteDataSourceImpl(
    private val apiService: ApiService
) {

    /**
     * 解析星球地图上点击坐标所在的区域
     *
     * @return 区域点击解析结果
     */
    suspend fun resolveRegionByClick(): ApiResponse<PlanetRegionClickResult> {
        return try {
            // Ktor appends each value as text, so the final URL ends in
            // /planets/0/regions/click?x=0.0&y=0.0.
            val queryParams: Map<String, Any?> = mapOf(
                "x" to 0.0,
                "y" to 0.0
            )
            val headers: Map<String, String> = emptyMap()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/planets/0/regions/click")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in queryParams) {
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            val response = HttpStatement(builder, client).execute()
            // 空响应体在转换时抛出异常，按请求失败处理
            response.call.bodyNullable(typeInfo<ApiResponse<PlanetRegionClickResult>>()) as ApiResponse<PlanetRegionClickResult>
        } catch (e: Exception) {
            // Catches every Exception, including body conversion failures, and logs the full stack
            // trace before returning the fallback response.
            LogTagNetwork.warn("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }
}
