/*
 * Calls the backend for a role's detail, its paged album, a role-relation-change expose report and
 * a voice-preview synthesis, all through the shared Ktor client held by apiService. Each request
 * method builds an HttpRequestBuilder by hand against ApiService.getBaseUrl(), executes it and
 * decodes the body into an ApiResponse envelope. Any exception becomes
 * ApiResponse.networkErrorResponse() after logging. getRoleAlbum wraps getCharacterAlbumPage,
 * turning its envelope into a Result with paging state. No mutable state is kept between calls, so
 * they can run in any order.
 */
package com.calnonia.yuliyuli.data.roledetail.source

import android.util.Log
import app.serialization.BaseRemoteDataSource
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork as NetworkLogger
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.roledetail.model.RoleAlbumPageBootstrap
import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailAlbum
import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailData
import com.calnonia.yuliyuli.data.roledetail.model.RoleVoicePreviewTtsData
import com.calnonia.yuliyuli.data.roledetail.model.RoleVoicePreviewTtsRequest
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * 角色详情 About 页远程数据源实现。
 */
class RoleAboutRemoteDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource() {

    suspend fun getRoleDetail(
        characterId: String,
        languageCode: String
    ): ApiResponse<RoleDetailData> {
        // Any exception, whether in connecting, in the HTTP exchange or in decoding the body, is
        // logged with its stack trace and returned as ApiResponse.networkErrorResponse(), so callers never
        // see it thrown.
        return try {
            val endpoint = "character/$characterId"
            // characterId is sent in the path and again as a query parameter, giving a URL such as
            // character/42?characterId=42&languageCode=en.
            val queryParams = mapOf(
                "characterId" to characterId,
                "languageCode" to languageCode
            )
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder()
            // The base URL and endpoint are joined with exactly one slash, so the base URL is
            // expected to have no trailing slash.
            builder.url(ApiService.getBaseUrl() + "/" + endpoint)
            headers.forEach { (key, value) -> builder.header(key, value) }
            queryParams.forEach { (key, value) -> builder.parameter(key, value) }
            builder.method = HttpMethod.Get
            // The whole body is decoded into the envelope type; a body that does not match it
            // throws during decoding and is caught below like a connection failure.
            HttpStatement(builder, apiService.httpClient).execute().body<ApiResponse<RoleDetailData>>()
        } catch (e: Exception) {
            NetworkLogger.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun getCharacterAlbumPage(
        pageNum: Int,
        pageSize: Int,
        characterId: String
    ): ApiResponse<RoleDetailAlbum> {
        return try {
            val endpoint = "character/$characterId/albums"
            // Here characterId goes only in the path; the query carries just the paging values,
            // passed through unchanged.
            val queryParams = mapOf(
                "pageNum" to pageNum,
                "pageSize" to pageSize
            )
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/" + endpoint)
            headers.forEach { (key, value) -> builder.header(key, value) }
            queryParams.forEach { (key, value) -> builder.parameter(key, value) }
            builder.method = HttpMethod.Get
            HttpStatement(builder, apiService.httpClient).execute().body<ApiResponse<RoleDetailAlbum>>()
        } catch (e: Exception) {
            NetworkLogger.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }

    /** One album page for the album screen; pages are 1-based, so the next page is page + 1. */
    suspend fun getRoleAlbum(characterId: String, page: Int, pageSize: Int): Result<RoleAlbumPageBootstrap> {
        val response = getCharacterAlbumPage(pageNum = page, pageSize = pageSize, characterId = characterId)
        val album = response.data
        // A network error, a server-side failure flag and a success with null data all become a
        // failure, with the envelope's message carried in the exception.
        if (!response.isSuccess || album == null) return Result.failure(IllegalStateException(response.message))
        // When the server omits hasMore, a full page is taken to mean more may follow. With
        // pageSize 20, 20 items gives true and 13 gives false. A last page that happens to be full
        // still reports true, so the next request comes back empty.
        return Result.success(
            RoleAlbumPageBootstrap(
                items = album.list,
                hasMore = album.hasMore ?: (album.list.size >= pageSize),
                pageSize = pageSize,
                nextPage = page + 1,
            )
        )
    }

    suspend fun exposeRoleRelationChange(characterId: String): ApiResponse<Unit> {
        return try {
            val endpoint = "character/$characterId/role-relation-change/expose"
            // The JSON body repeats the characterId already present in the path. It is serialized
            // as JSON because of the content type set below.
            val body = mapOf("characterId" to characterId)
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/" + endpoint)
            headers.forEach { (key, value) -> builder.header(key, value) }
            builder.contentType(ContentType.Application.Json)
            builder.setBody<Any>(body)
            builder.method = HttpMethod.Post
            // The data type is Unit, so callers can only act on the envelope's success flag and
            // message.
            HttpStatement(builder, apiService.httpClient).execute().body<ApiResponse<Unit>>()
        } catch (e: Exception) {
            NetworkLogger.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun synthesizeVoicePreview(
        characterId: Long,
        language: String
    ): ApiResponse<RoleVoicePreviewTtsData> {
        return try {
            // A blank or whitespace-only language is sent as null rather than as an empty string.
            val body = RoleVoicePreviewTtsRequest(
                characterId = characterId,
                language = language.takeIf { it.isNotBlank() }
            )
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder()
            // This endpoint has a fixed path; the character is identified only by the request
            // body.
            builder.url(ApiService.getBaseUrl() + "/character/voice-preview/tts")
            headers.forEach { (key, value) -> builder.header(key, value) }
            builder.contentType(ContentType.Application.Json)
            builder.setBody<Any>(body)
            // These limits apply to this request alone. Both the whole request and socket
            // inactivity are capped at 12 seconds. A timeout exception is caught below and
            // returned as the network error response.
            builder.timeout {
                requestTimeoutMillis = 12_000L
                socketTimeoutMillis = 12_000L
            }
            builder.method = HttpMethod.Post
            HttpStatement(builder, apiService.httpClient).execute().body<ApiResponse<RoleVoicePreviewTtsData>>()
        } catch (e: Exception) {
            NetworkLogger.error("网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }
}
