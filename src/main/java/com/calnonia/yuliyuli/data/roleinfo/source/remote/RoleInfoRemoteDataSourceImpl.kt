/*
 * Fetches one character's info with a GET request to the base URL plus /character/api/query and
 * decodes the body as ApiResponse<RoleInfo>. The request is built by hand on an HttpRequestBuilder
 * and run on the client shared through apiService. Any Exception is logged and returned as a
 * network error response instead of being thrown.
 */
package com.calnonia.yuliyuli.data.roleinfo.source.remote

import android.util.Log
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.RoleInfo
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

class RoleInfoRemoteDataSourceImpl(
    private val apiService: ApiService
) {

    suspend fun getRoleInfo(characterId: Long): ApiResponse<RoleInfo> {
        try {
            // The character id is sent as the query parameter characterId, as a string.
            val params = mapOf(
                "characterId" to characterId.toString()
            )
            // The header map is empty, so the loop below adds no headers; entries placed here
            // would be sent with the request.
            val headers = mapOf<String, String>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/character/api/query")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in params) {
                // Each entry is appended to the URL query, so characterId 42 gives
                // ?characterId=42.
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            val response = HttpStatement(builder, client).execute()
            // If the body is null, the cast to a non-null type throws, and the catch below turns
            // that into ApiResponse.networkErrorResponse().
            return response.call.bodyNullable(typeInfo<ApiResponse<RoleInfo>>()) as ApiResponse<RoleInfo>
        } catch (
            e: Exception
        ) {
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            return ApiResponse.networkErrorResponse()
        }
    }
}
