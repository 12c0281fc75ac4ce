/*
 * Posts the character ids as JSON to the batch endpoint and decodes the reply into an ApiResponse
 * holding a RoleInfo list. Any exception thrown while sending or decoding is logged with its stack
 * trace and returned as a network-error response, not thrown.
 */
package com.calnonia.yuliyuli.data.roleinfo.source.remote

import android.util.Log
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork as LogUtil
import com.calnonia.yuliyuli.data.api.ApiService
import app.serialization.BaseRemoteDataSource
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class RoleInfoRemoteDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource() {
    /**
     * 批量获取角色信息
     */
    suspend fun batchGetRoleInfo(characterIds: List<Long>): ApiResponse<List<com.calnonia.yuliyuli.data.bean.RoleInfo>> {
        return try {
            val request = BatchRoleInfoRequest(characterIds)
            val headers = emptyMap<String, String>()
            // body() decodes into the declared return type, so a reply that does not match
            // ApiResponse<List<RoleInfo>> throws and is handled by the catch.
            apiService.httpClient.post("${ApiService.getBaseUrl()}/character/api/batch") {
                headers.forEach { (key, value) -> header(key, value) }
                contentType(ContentType.Application.Json)
                setBody<Any>(request)
            }.body()
        } catch (e: Exception) {
            LogUtil.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }
}
