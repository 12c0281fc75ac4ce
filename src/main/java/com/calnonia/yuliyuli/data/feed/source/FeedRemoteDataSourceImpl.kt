/*
 * Calls the feed endpoints of the backend over Ktor: each suspend method builds an
 * HttpRequestBuilder on ApiService.getBaseUrl() plus a feed path, runs it with HttpStatement on
 * apiService.httpClient, and decodes the body as an ApiResponse of its own payload type. The two
 * GET methods send only query parameters, and the three POST methods send a JSON content type with
 * a body. The only state is the injected ApiService, so calls can run in any order. Every method
 * follows the same try/catch pattern, so a failed request yields a response value rather than an
 * exception.
 */
package com.calnonia.yuliyuli.data.feed.source

import android.util.Log
import app.serialization.BaseRemoteDataSource
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.FeedCommentCreateRequest
import com.calnonia.yuliyuli.data.bean.FeedCommentCreatedVo
import com.calnonia.yuliyuli.data.bean.FeedInteractionListPageVo
import com.calnonia.yuliyuli.data.bean.FeedLikeVo
import com.calnonia.yuliyuli.data.bean.FreshBannerDetailRsp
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
 * Feed 接口远程数据源实现
 */
class FeedRemoteDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource() {

    /**
     * The query keys differ from the argument names: beroId goes out as starDreamId and
     * beroPerformActionId as inviteId. For example, with characterId "c1", beroId " " and
     * beroPerformActionId "i9", the request carries characterId=c1&inviteId=i9.
     */
    suspend fun getFreshBannerDetail(
        characterId: String?,
        beroId: String?,
        beroPerformActionId: String?
    ): ApiResponse<FreshBannerDetailRsp> {
        return try {
            val params = buildMap<String, String> {
                if (!characterId.isNullOrBlank()) {
                    put("characterId", characterId)
                }
                // Null and blank values are left out of the map, so no empty query parameter is
                // ever sent for any of the three arguments.
                beroId?.takeIf { it.isNotBlank() }?.let { put("starDreamId", it) }
                beroPerformActionId?.takeIf { it.isNotBlank() }?.let { put("inviteId", it) }
            }
            // The map is empty, so the header loop below adds nothing; entries put here would go
            // out as request headers.
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder().apply {
                url(ApiService.getBaseUrl() + "/app/feed/fresh-banner/detail")
                headers.forEach { (key, value) -> header(key, value) }
                params.forEach { (key, value) -> parameter(key, value) }
                method = HttpMethod.Get
            }
            val response = HttpStatement(builder, apiService.httpClient).execute()
            // A null body fails this cast and lands in the catch below, so callers get
            // ApiResponse.networkErrorResponse() rather than null.
            response.call.bodyNullable(typeInfo<ApiResponse<FreshBannerDetailRsp>>()) as ApiResponse<FreshBannerDetailRsp>
        } catch (e: Exception) {
            // Any exception, whether transport, decoding or the cast above, is logged with its
            // stack trace and turned into ApiResponse.networkErrorResponse(). Callers never see an exception from
            // this call.
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun getInteractionList(
        cursor: String?,
        pageSize: Int
    ): ApiResponse<FeedInteractionListPageVo> {
        return try {
            // The map is typed Any because pageSize is an Int. pageSize is always sent, even when
            // it is zero or negative, while cursor is dropped when it is null or blank. For
            // example, a null cursor with pageSize 20 gives only pageSize=20.
            val params = buildMap<String, Any> {
                put("pageSize", pageSize)
                cursor?.takeIf { it.isNotBlank() }?.let { put("cursor", it) }
            }
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder().apply {
                url(ApiService.getBaseUrl() + "/app/feed/interactions/list")
                headers.forEach { (key, value) -> header(key, value) }
                params.forEach { (key, value) -> parameter(key, value) }
                method = HttpMethod.Get
            }
            val response = HttpStatement(builder, apiService.httpClient).execute()
            // A null or mistyped body fails this cast and is caught below, as in the banner call.
            response.call.bodyNullable(typeInfo<ApiResponse<FeedInteractionListPageVo>>()) as ApiResponse<FeedInteractionListPageVo>
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun postFeedComment(
        id: Long,
        request: FeedCommentCreateRequest?
    ): ApiResponse<FeedCommentCreatedVo> {
        return try {
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder().apply {
                // The id is placed in the path, so id 42 gives base URL + "/app/feed/42/comments",
                // the same shape as the GET paths.
                url(ApiService.getBaseUrl() + "/" + "app/feed/$id/comments")
                headers.forEach { (key, value) -> header(key, value) }
                contentType(ContentType.Application.Json)
                // A null request is still sent, as an explicit null body under the JSON content
                // type, rather than being left off the request.
                if (request == null) {
                    setBody<Any?>(null)
                } else {
                    setBody<Any>(request)
                }
                method = HttpMethod.Post
            }
            val response = HttpStatement(builder, apiService.httpClient).execute()
            response.call.bodyNullable(typeInfo<ApiResponse<FeedCommentCreatedVo>>()) as ApiResponse<FeedCommentCreatedVo>
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * likeFeed and unlikeFeed differ only in the last path segment ("like" or "unlike"), and both
     * decode a FeedLikeVo.
     */
    suspend fun likeFeed(id: Long): ApiResponse<FeedLikeVo> {
        return try {
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder().apply {
                url(ApiService.getBaseUrl() + "/" + "app/feed/$id/like")
                headers.forEach { (key, value) -> header(key, value) }
                contentType(ContentType.Application.Json)
                // The id travels in the path, so the body is just Unit and carries no feed data.
                setBody<Any>(Unit)
                method = HttpMethod.Post
            }
            val response = HttpStatement(builder, apiService.httpClient).execute()
            response.call.bodyNullable(typeInfo<ApiResponse<FeedLikeVo>>()) as ApiResponse<FeedLikeVo>
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun unlikeFeed(id: Long): ApiResponse<FeedLikeVo> {
        return try {
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder().apply {
                // Aside from the "unlike" segment, this request is built exactly as in likeFeed,
                // including the JSON content type and the Unit body.
                url(ApiService.getBaseUrl() + "/" + "app/feed/$id/unlike")
                headers.forEach { (key, value) -> header(key, value) }
                contentType(ContentType.Application.Json)
                setBody<Any>(Unit)
                method = HttpMethod.Post
            }
            val response = HttpStatement(builder, apiService.httpClient).execute()
            response.call.bodyNullable(typeInfo<ApiResponse<FeedLikeVo>>()) as ApiResponse<FeedLikeVo>
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }
}
