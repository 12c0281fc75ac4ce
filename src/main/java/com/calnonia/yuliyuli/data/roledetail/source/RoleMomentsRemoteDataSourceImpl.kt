/*
 * Fetches one page of character moments from the feed-list endpoint with the shared Ktor client
 * from ApiService. Optional filters become query parameters. Any exception is logged and returned
 * as a network-error response instead of being thrown.
 */
package com.calnonia.yuliyuli.data.roledetail.source

import android.util.Log

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.roledetail.model.RoleMomentsListData

import app.serialization.BaseRemoteDataSource

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url

class RoleMomentsRemoteDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource() {

    /**
     * 加载角色说说列表
     * @param planetId 星球ID（可选）
     * @param cursor 游标（可选）
     * @param pageSize 页大小
     * @param characterId 角色ID（可选，用于加载特定角色的说说）
     */
    suspend fun getCharacterMoments(
        planetId: Long?,
        cursor: Long?,
        pageSize: Int,
        characterId: String?
    ): ApiResponse<RoleMomentsListData> {
        return try {
            // Only filters that are present are sent, and a blank characterId is dropped.
            // onlyFollowing is always false. For example, planetId=5, cursor=null, pageSize=20 and
            // characterId=" " give onlyFollowing=false, pageSize=20 and planetId=5.
            val params = buildMap<String, Any> {
                put("onlyFollowing", false)
                put("pageSize", pageSize)
                if (planetId != null) put("planetId", planetId)
                if (cursor != null) put("cursor", cursor)
                if (characterId != null && characterId.isNotBlank()) {
                    put("characterId", characterId)
                }
            }
            val headers = emptyMap<String, String>()

            apiService.httpClient.get {
                url(ApiService.getBaseUrl() + "/app/feed/list")
                headers.forEach { (key, value) -> header(key, value) }
                params.forEach { (key, value) -> parameter(key, value) }
            }.body<ApiResponse<RoleMomentsListData>>()
        } catch (e: Exception) {
            // This catch covers both the request and decoding the body, so a response that fails
            // to deserialize also ends up as networkErrorResponse.
            LogTagNetwork.info("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }
}
