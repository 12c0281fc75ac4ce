/*
 * Fetches the character selection list through the shared Ktor client and decodes the whole
 * response body as an ApiResponse wrapping item DTOs, so the caller gets either the server's
 * envelope or a network-error response.
 */
package com.calnonia.yuliyuli.data.character.source

import android.util.Log
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.character.model.CharacterSelectItemDto
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import app.serialization.BaseRemoteDataSource

/**
 * 角色选择列表 RemoteDataSource 实现。
 *
 * 通过 Ktor 直接调用 /character/select 接口。
 */
class CharacterSelectRemoteDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource() {

    suspend fun getCharacterSelectList(): ApiResponse<List<CharacterSelectItemDto>> {
        // Any exception from sending the request or decoding the body, including a body that does
        // not fit that shape, ends up in the catch below.
        return try {
            apiService.httpClient.request {
                url(ApiService.getBaseUrl() + "/character/select")
                method = HttpMethod.Get
            }.body()
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }
}
