package com.calnonia.yuliyuli.data.message.source.remote

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.message.model.ChatSessionDetailRsp
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import kotlinx.serialization.Serializable

/**
 * 消息中心远程数据源实现
 */
class MessageRemoteDataSourceImpl(
    private val apiService: ApiService
) : MessageRemoteDataSource {
    override suspend fun getSessionDetailHttp(
        sessionId: String
    ): XinYuResult<ChatSessionDetailRsp> {
        // The session id is in the tag so each log line identifies its request.
        val tag = "getSessionDetailHttp($sessionId)"
        return try {
            // GET request: headers first, then query parameters
            val params = mapOf("sessionId" to sessionId)
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder()
            builder.url(ApiService.baseUrl() + "/chat/api/v1/session/detail")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in params) {
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            val httpResponse = HttpStatement(builder, apiService.httpClient).execute()
            val response = httpResponse.body<ApiResponse<ChatSessionDetailRsp>>()
            val code = response.code
            // Success needs both the flag and non-null data, so a success flag with null data
            // becomes a Failure.
            if (response.isSuccess && response.data != null) {
                XinYuResult.Success(response.data, "")
            } else {
                // -1 stands in for a missing server code, the same value the exception path uses.
                val errorCode = code ?: -1
                val errorMsg = response.message ?: "未知错误"
                LogTagMessageCenter.warn("$tag: 失败 -> ($code) ${response.message}")
                XinYuResult.Failure(errorCode, errorMsg)
            }
        } catch (e: Exception) {
            // Any exception, including a network error or a body that fails to parse into
            // ApiResponse, is logged and returned as Failure instead of being thrown.
            LogTagMessageCenter.warn("$tag: 异常 -> ${e.message}")
            XinYuResult.Failure(code = -1, message = e.message ?: "未知错误")
        }
    }

    @Serializable
    data class ClaimRoleRelationUpgradePopupReq(
        val noticeId: String,
        val language: String
    )
}
