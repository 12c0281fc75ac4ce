/*
 * Requests the me page with a GET to the user me page path on the base URL, using the HTTP client
 * held by ApiService, and decodes the body into an ApiResponse. It never writes a cache; the
 * repository decides what to store. A failure is logged with its full stack trace and reported
 * through the returned value rather than thrown.
 */
package com.calnonia.yuliyuli.data.mine.source

import android.content.Context
import android.util.Log
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.MinePageData
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import app.serialization.BaseRemoteDataSource

/**
 * 我的页面远程数据源实现
 *
 * 当前只做最小骨架：保持单一职责（不做缓存写入）。
 */
class MineRemoteDataSourceImpl(
    context: Context,
    private val apiService: ApiService
) : BaseRemoteDataSource() {

    /**
     * Request and decode exceptions are logged and turned into ApiResponse.networkErrorResponse(), so callers
     * check isSuccess instead of catching.
     */
    suspend fun getMePage(): ApiResponse<MinePageData> {
        return try {
            val response = apiService.httpClient.get {
                url(ApiService.getBaseUrl() + "/user/me/page")
            }
            // The full generic type is given so the decoder reads the MinePageData payload inside
            // the ApiResponse.
            response.body<ApiResponse<MinePageData>>()
        } catch (e: Exception) {
            LogTagNetwork.debug("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }
}
