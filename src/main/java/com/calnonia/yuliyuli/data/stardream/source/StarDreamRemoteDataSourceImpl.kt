/*
 * Wraps the StarDream HTTP endpoints as suspend calls that return ApiResponse values. Each call
 * builds its URL from ApiService.getBaseUrl(), sends it through the shared apiService.httpClient
 * and decodes the response with body(). The calls share no state apart from that client and need
 * no particular order. Any exception from sending or decoding becomes
 * ApiResponse.networkErrorResponse() instead of reaching the caller.
 */
package com.calnonia.yuliyuli.data.stardream.source

import android.util.Log
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.StarDreamCurrentVo
import com.calnonia.yuliyuli.data.bean.StarDreamInviteLimitVo
import com.calnonia.yuliyuli.data.bean.StarDreamMessagesPageData
import com.calnonia.yuliyuli.data.bean.StarDreamRefreshSceneOpeningRsp
import com.calnonia.yuliyuli.data.bean.StarDreamSendMessageRsp
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * StarDream 远程数据源
 */
class StarDreamRemoteDataSourceImpl(
    private val apiService: ApiService
) {
    /**
     * Each call here has the same shape: the request and the body() decoding share one try, so
     * network and decoding failures are both logged with their stack trace and returned as
     * ApiResponse.networkErrorResponse() rather than thrown.
     */
    suspend fun getCurrentByLocation(): ApiResponse<StarDreamCurrentVo> {
        return try {
            apiService.httpClient.get(ApiService.getBaseUrl() + "/stardream/current-by-location") {
                // Ktor's parameter() appends nothing when the value is null, so the request
                // carries no locationId query parameter and goes to the bare path.
                parameter("locationId", null as String?)
            }.body()
        } catch (e: Exception) {
            Log.w(LogTagNetwork, "网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun getInviteLimit(): ApiResponse<StarDreamInviteLimitVo> {
        return try {
            apiService.httpClient.get(ApiService.getBaseUrl() + "/stardream/invite/limit") {
                // The Long is converted with toString(), so the query string carries
                // characterId=0.
                parameter("characterId", 0L)
            }.body()
        } catch (e: Exception) {
            Log.w(LogTagNetwork, "网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun getMessages(): ApiResponse<StarDreamMessagesPageData> {
        return try {
            // The path segment after /stardream is fixed at 0 and no request block is given, so
            // only the URL is sent.
            apiService.httpClient.get(ApiService.getBaseUrl() + "/stardream/0/messages").body()
        } catch (e: Exception) {
            Log.w(LogTagNetwork, "网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun refreshSceneOpening(param: String): ApiResponse<StarDreamRefreshSceneOpeningRsp> {
        return try {
            apiService.httpClient.post(ApiService.getBaseUrl() + "/stardream/0/refresh-scene-opening") {
                // Marking the request as JSON lets Ktor content negotiation pick its JSON
                // converter for the body set on the next line.
                contentType(ContentType.Application.Json)
                setBody<Any>(Unit)
            }.body()
        } catch (e: Exception) {
            Log.w(LogTagNetwork, "网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun sendMessage(): ApiResponse<StarDreamSendMessageRsp> {
        return try {
            apiService.httpClient.post(ApiService.getBaseUrl() + "/stardream/0/message") {
                contentType(ContentType.Application.Json)
                // Unlike refreshSceneOpening, which sends Unit, this request passes a null body
                // under the same JSON content type.
                setBody<Any?>(null)
            }.body()
        } catch (e: Exception) {
            // The stack trace is folded into a single warning so the caller still gets a value
            // rather than an exception.
            Log.w(LogTagNetwork, "网络请求失败: " + Log.getStackTraceString(e))
            ApiResponse.networkErrorResponse()
        }
    }
}
