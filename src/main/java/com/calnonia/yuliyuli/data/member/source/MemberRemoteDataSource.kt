/*
 * Wraps four trade and membership HTTP endpoints, each reached from ApiService.getBaseUrl(),
 * behind suspend calls that return an ApiResponse envelope. Each method builds a fresh
 * HttpRequestBuilder, sets the URL, then headers, query parameters or a JSON body, then the HTTP
 * method, runs it through HttpStatement on the shared client, and decodes the whole body as
 * ApiResponse of its payload type. The methods share no mutable state, so they can be called in
 * any order or concurrently.
 */
package com.calnonia.yuliyuli.data.member.source

import android.util.Log
import app.serialization.BaseRemoteDataSource
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import member.model.MemberPopupResponse
import member.model.MemberStatusResponse
import member.model.SubscriptionVerifyRequest
import member.model.SubscriptionVerifyResponse
import member.model.TrialClaimData
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

/**
 * 会员项 remote DataSource。
 *
 * 不缓存会员状态；所有 suspend fun 统一使用 apiService.httpClient。
 * 请求异常时记录日志并返回失败的 ApiResponse。
 */
class MemberRemoteDataSource(
    private val apiService: ApiService,
) : BaseRemoteDataSource() {

    suspend fun getMemberStatus(): ApiResponse<MemberStatusResponse> =
        try {
            // Both maps are empty, so the two loops below add nothing and the GET goes out with no
            // query string and no per-call headers.
            val params = emptyMap<String, Any>()
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            // The base URL is read on every call, so each request uses whatever getBaseUrl()
            // returns at that moment.
            builder.url("${ApiService.getBaseUrl()}/trade/member/status")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in params) {
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            // A body that cannot be decoded into the ApiResponse envelope throws here and is
            // handled by the catch below.
            HttpStatement(builder, client).execute().body<ApiResponse<MemberStatusResponse>>()
        } catch (e: Exception) {
            // Only the stack trace string is kept, so callers cannot tell a timeout apart from a
            // decode failure.
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }

    suspend fun claimTrial(): ApiResponse<TrialClaimData> =
        try {
            // The claim sends no request fields; Unit is passed as the body under a JSON content
            // type.
            val requestBody = Unit
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            builder.url("${ApiService.getBaseUrl()}/trade/member/trial/claim")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            builder.contentType(ContentType.Application.Json)
            builder.setBody<Any>(requestBody)
            builder.method = HttpMethod.Post
            HttpStatement(builder, client).execute().body<ApiResponse<TrialClaimData>>()
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }

    suspend fun getMemberPopup(characterId: Long?): ApiResponse<MemberPopupResponse> =
        try {
            val params = LinkedHashMap<String, Any>()
            // characterId is sent only when present and positive: null, 0 or -5 add no parameter,
            // while 42 yields characterId=42.
            if (characterId != null && characterId > 0L) {
                params["characterId"] = characterId
            }
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            builder.url("${ApiService.getBaseUrl()}/trade/member/popup")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in params) {
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            HttpStatement(builder, client).execute().body<ApiResponse<MemberPopupResponse>>()
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }

    suspend fun verifySubscription(
        purchaseToken: String,
        productId: String,
    ): ApiResponse<SubscriptionVerifyResponse> =
        try {
            // The token and product id go into the body unchanged, with no checks here, so empty
            // strings are sent as they are.
            val requestBody = SubscriptionVerifyRequest(
                purchaseToken = purchaseToken,
                productId = productId,
            )
            val headers = emptyMap<String, String>()
            val client = apiService.httpClient
            val builder = HttpRequestBuilder()
            // This path sits under trade/google rather than trade/member, unlike the other three
            // calls.
            builder.url("${ApiService.getBaseUrl()}/trade/google/subscription/verify")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            builder.contentType(ContentType.Application.Json)
            builder.setBody<Any>(requestBody)
            builder.method = HttpMethod.Post
            HttpStatement(builder, client).execute().body<ApiResponse<SubscriptionVerifyResponse>>()
        } catch (e: Exception) {
            // Verification failures caused by an Exception become the same generic network error
            // as the other calls.
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
}
