/*
 * Exposes the server's user-version resource as suspend calls: list, switch, create, rename,
 * delete, copy, retry copy and read copy status. Each call starts from an empty
 * HttpRequestBuilder, adds a path, an optional JSON body and an HTTP method, and executes it. It
 * then decodes the whole reply into the ApiResponse envelope, typed with the payload that call
 * expects. The calls share only apiService, and none of them needs to run before another. The copy
 * calls carry an idempotency key, and getCopyStatus reads the copy state for the same version id.
 */
package com.calnonia.yuliyuli.data.archive.source

import android.util.Log

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.CopyUserVersionReq
import com.calnonia.yuliyuli.data.bean.CopyUserVersionResultDto
import com.calnonia.yuliyuli.data.bean.CreateUserVersionResultDto
import com.calnonia.yuliyuli.data.bean.UpdateUserVersionDisplayNameReq
import com.calnonia.yuliyuli.data.bean.UpdateUserVersionDisplayNameResultDto
import com.calnonia.yuliyuli.data.bean.UserVersionCopyStatusDto
import com.calnonia.yuliyuli.data.bean.UserVersionItemDto

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import app.serialization.BaseRemoteDataSource

/**
 * 档案远端数据源实现。
 */
class ArchiveRemoteDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource() {
    /**
     * Each method builds its own request against ApiService.getBaseUrl() and runs it on
     * apiService.httpClient.
     */
    suspend fun listUserVersions(): ApiResponse<List<UserVersionItemDto>> =
        try {
            val builder = HttpRequestBuilder()
            // The base URL and the path are joined by plain concatenation, with a leading slash on
            // the path. A base URL that already ends in '/' would therefore produce a double
            // slash.
            builder.url(ApiService.getBaseUrl() + "/user-versions")
            builder.method = HttpMethod.Get
            // Calling execute() with no block reads the whole response before it returns, so the
            // body can still be decoded after the call.
            val response: HttpResponse = HttpStatement(builder, apiService.httpClient).execute()
            // The JSON is decoded into the full ApiResponse envelope, not just the list. A payload
            // that does not match the declared type throws here and ends in the catch below.
            response.body<ApiResponse<List<UserVersionItemDto>>>()
        } catch (e: Exception) {
            // Every method here logs the full stack trace and returns ApiResponse.networkErrorResponse()
            // for any Exception, so callers get a value rather than an Exception.
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }

    suspend fun switchUserVersion(id: Long): ApiResponse<Unit> =
        try {
            // The path has no leading slash, because the '/' is added when the URL is built. For
            // example, id = 42 gives getBaseUrl() + "/user-versions/42/switch".
            val path = "user-versions/$id/switch"
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/" + path)
            builder.contentType(ContentType.Application.Json)
            // Unit, typed as Any, fills the body slot, so no request data is sent beyond the id in
            // the path. The JSON content type is still declared.
            builder.setBody<Any>(Unit)
            builder.method = HttpMethod.Post
            val response: HttpResponse = HttpStatement(builder, apiService.httpClient).execute()
            response.body<ApiResponse<Unit>>()
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }

    /**
     * This posts to the same collection path that listUserVersions reads with GET; only the HTTP
     * method differs.
     */
    suspend fun createUserVersion(): ApiResponse<CreateUserVersionResultDto> =
        try {
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/user-versions")
            builder.contentType(ContentType.Application.Json)
            builder.setBody<Any>(Unit)
            builder.method = HttpMethod.Post
            val response: HttpResponse = HttpStatement(builder, apiService.httpClient).execute()
            response.body<ApiResponse<CreateUserVersionResultDto>>()
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }

    suspend fun updateDisplayName(
        id: Long,
        displayName: String
    ): ApiResponse<UpdateUserVersionDisplayNameResultDto> =
        try {
            val path = "user-versions/$id"
            // The new name travels in the JSON body, so spaces or non-ASCII characters need no URL
            // escaping.
            val body = UpdateUserVersionDisplayNameReq(displayName)
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/" + path)
            builder.contentType(ContentType.Application.Json)
            builder.setBody<Any>(body)
            // Renaming uses POST on the item path, and deleteUserVersion uses DELETE on that same
            // path.
            builder.method = HttpMethod.Post
            val response: HttpResponse = HttpStatement(builder, apiService.httpClient).execute()
            response.body<ApiResponse<UpdateUserVersionDisplayNameResultDto>>()
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }

    suspend fun deleteUserVersion(id: Long): ApiResponse<Unit> =
        try {
            // The path depends only on the id, so each call issues one DELETE for exactly that
            // user version.
            val path = "user-versions/$id"
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/" + path)
            builder.method = HttpMethod.Delete
            val response: HttpResponse = HttpStatement(builder, apiService.httpClient).execute()
            response.body<ApiResponse<Unit>>()
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }

    suspend fun copyUserVersion(
        id: Long,
        idempotencyKey: String
    ): ApiResponse<CopyUserVersionResultDto> =
        try {
            val path = "user-versions/$id/copy"
            // The idempotency key is sent in the body, wrapped in CopyUserVersionReq.
            val body = CopyUserVersionReq(idempotencyKey)
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/" + path)
            builder.contentType(ContentType.Application.Json)
            builder.setBody<Any>(body)
            builder.method = HttpMethod.Post
            val response: HttpResponse = HttpStatement(builder, apiService.httpClient).execute()
            response.body<ApiResponse<CopyUserVersionResultDto>>()
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }

    suspend fun retryCopyUserVersion(
        id: Long,
        idempotencyKey: String
    ): ApiResponse<CopyUserVersionResultDto> =
        try {
            // retryCopyUserVersion differs from copyUserVersion only by the "/retry" suffix. It
            // sends the same CopyUserVersionReq body and decodes the same result type.
            val path = "user-versions/$id/copy/retry"
            val body = CopyUserVersionReq(idempotencyKey)
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/" + path)
            builder.contentType(ContentType.Application.Json)
            builder.setBody<Any>(body)
            builder.method = HttpMethod.Post
            val response: HttpResponse = HttpStatement(builder, apiService.httpClient).execute()
            response.body<ApiResponse<CopyUserVersionResultDto>>()
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }

    suspend fun getCopyStatus(
        id: Long,
        jobId: Long?
    ): ApiResponse<UserVersionCopyStatusDto> =
        try {
            val path = "user-versions/$id/copy-status"
            // jobId is added only when it is non-null, so the map is empty for null. For example,
            // id = 7 with jobId = 3 gives ".../user-versions/7/copy-status?jobId=3", while jobId =
            // null gives ".../user-versions/7/copy-status".
            val params = buildMap<String, Any> {
                jobId?.let { put("jobId", it) }
            }
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/" + path)
            // Each map entry becomes one URL query parameter, which Ktor appends to the URL that
            // was already set.
            params.forEach { (key, value) -> builder.parameter(key, value) }
            builder.method = HttpMethod.Get
            val response: HttpResponse = HttpStatement(builder, apiService.httpClient).execute()
            // A null jobId only removes the query parameter. The reply is still decoded as
            // UserVersionCopyStatusDto.
            response.body<ApiResponse<UserVersionCopyStatusDto>>()
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
}
