/*
 * Sends group chat create, disband and modify calls, plus a short chat session delete call, to the
 * server as POST requests with a JSON content type, using the HTTP client held by the injected
 * ApiService. Each method builds an HttpRequestBuilder by hand: base URL plus a fixed path,
 * content type, the request object as body, then POST. It executes the request and decodes the
 * reply as an ApiResponse of that method's result type. No state is kept between calls beyond
 * apiService, so the methods can be called in any order, and all of them share one catch-all
 * fallback.
 */
package com.calnonia.yuliyuli.data.message.source

import android.util.Log
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.contentType
import io.ktor.utils.io.InternalAPI
import io.ktor.util.reflect.typeInfo
import app.message.model.ChatDeleteSessionRequest
import app.message.model.ChatDeleteSessionResponse
import app.message.model.GroupChatCreateRequest
import app.message.model.GroupChatCreateResult
import app.message.model.GroupChatDisbandRequest
import app.message.model.GroupChatModifyRequest

/**
 * 群聊远程数据源实现
 *
 * 使用 ApiService 发起 HTTP 请求
 */
@OptIn(InternalAPI::class)
class GroupChatRemoteDataSourceImpl(
    private val apiService: ApiService
) {
    /**
     * Posts the request as JSON to the create endpoint and decodes an ApiResponse. Any Exception
     * thrown while sending, decoding or casting is logged and turned into
     * ApiResponse.networkErrorResponse(), so callers get a value rather than an exception.
     */
    suspend fun createGroupChat(request: GroupChatCreateRequest): ApiResponse<GroupChatCreateResult> {
        return try {
            // The loop below copies each entry of this map onto the request as a header; the map
            // is empty here, so the loop adds nothing.
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            // The path starts with a slash, so getBaseUrl() must not end with one, or the URL
            // would contain a double slash.
            builder.url(ApiService.getBaseUrl() + "/group-chat/api/v1/session/create")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            // Declares the body as JSON, and this is set before execute() so it is part of the
            // request that is sent.
            builder.contentType(ContentType.Application.Json)
            val body: Any? = request
            if (body == null) {
                builder.body = NullBody
                builder.bodyType = typeInfo<Any>()
            } else {
                // Assigning body and bodyType directly on the builder is what the InternalAPI
                // opt-in on the class allows.
                builder.body = body
                builder.bodyType = typeInfo<Any>()
            }
            builder.method = HttpMethod.Post
            // Builds the call from the builder and the shared client and runs it; the returned
            // response is then used to read the body on the next line.
            val response = HttpStatement(builder, client).execute()
            // Decodes using the full generic type, so the payload inside ApiResponse is read as
            // GroupChatCreateResult; if decoding yields null, the cast to a non-null type throws
            // and the catch returns the error response instead.
            response.call.bodyNullable(typeInfo<ApiResponse<GroupChatCreateResult>>()) as ApiResponse<GroupChatCreateResult>
        } catch (e: Exception) {
            // Logs the fixed message prefix and the full stack trace at warn level before the
            // fallback value is returned.
            LogTagNetwork.warn("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + Log.getStackTraceString(e))
            // 请求失败时返回失败响应
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * Same flow as createGroupChat, sent to the disband path; the reply has no payload, so it is
     * decoded as ApiResponse<Unit>.
     */
    suspend fun disbandGroupChat(request: GroupChatDisbandRequest): ApiResponse<Unit> {
        return try {
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/group-chat/api/v1/session/disband")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            builder.contentType(ContentType.Application.Json)
            val body: Any? = request
            if (body == null) {
                builder.body = NullBody
                builder.bodyType = typeInfo<Any>()
            } else {
                builder.body = body
                builder.bodyType = typeInfo<Any>()
            }
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, client).execute()
            response.call.bodyNullable(typeInfo<ApiResponse<Unit>>()) as ApiResponse<Unit>
        } catch (e: Exception) {
            LogTagNetwork.warn("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + Log.getStackTraceString(e))
            // 请求失败时返回失败响应
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * Same flow again, sent to the modify path and also decoded as ApiResponse<Unit>.
     */
    suspend fun modifyGroupChat(request: GroupChatModifyRequest): ApiResponse<Unit> {
        return try {
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/group-chat/api/v1/session/modify")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            builder.contentType(ContentType.Application.Json)
            val body: Any? = request
            if (body == null) {
                builder.body = NullBody
                builder.bodyType = typeInfo<Any>()
            } else {
                builder.body = body
                builder.bodyType = typeInfo<Any>()
            }
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, client).execute()
            response.call.bodyNullable(typeInfo<ApiResponse<Unit>>()) as ApiResponse<Unit>
        } catch (e: Exception) {
            LogTagNetwork.warn("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + Log.getStackTraceString(e))
            // 请求失败时返回失败响应
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * Same flow, but it targets the short-chat service path rather than group-chat and decodes a
     * ChatDeleteSessionResponse payload.
     */
    suspend fun deleteShortChatSession(request: ChatDeleteSessionRequest): ApiResponse<ChatDeleteSessionResponse> {
        return try {
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/short-chat/api/v1/session/delete")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            builder.contentType(ContentType.Application.Json)
            val body: Any? = request
            if (body == null) {
                builder.body = NullBody
                builder.bodyType = typeInfo<Any>()
            } else {
                builder.body = body
                builder.bodyType = typeInfo<Any>()
            }
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, client).execute()
            // A malformed body, or a payload that does not match ChatDeleteSessionResponse, throws
            // during decoding and ends in the catch below.
            response.call.bodyNullable(typeInfo<ApiResponse<ChatDeleteSessionResponse>>()) as ApiResponse<ChatDeleteSessionResponse>
        } catch (e: Exception) {
            LogTagNetwork.warn("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + Log.getStackTraceString(e))
            // 请求失败时返回失败响应
            ApiResponse.networkErrorResponse()
        }
    }
}
