/*
 * Wraps the star dream HTTP endpoints: each public suspend method turns its arguments into a
 * relative path, a query map or a JSON body. Most then hand that to the private get or post
 * helper, while the two onsite generate and switch calls build their request on the shared client
 * directly. Both helpers prefix the path with ApiService.getBaseUrl() and decode the reply through
 * apiService.httpClient into an ApiResponse of the caller's payload type. The class holds no state
 * besides apiService, and no method depends on another having been called first.
 */
package com.calnonia.yuliyuli.data.stardream.source

import android.util.Log
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.StarDreamConflictCheckRsp
import com.calnonia.yuliyuli.data.bean.StarDreamCurrentVo
import com.calnonia.yuliyuli.data.bean.StarDreamDetail
import com.calnonia.yuliyuli.data.bean.StarDreamEndReq
import com.calnonia.yuliyuli.data.bean.StarDreamEndRsp
import com.calnonia.yuliyuli.data.bean.StarDreamEventPageData
import com.calnonia.yuliyuli.data.bean.StarDreamInviteAcceptReq
import com.calnonia.yuliyuli.data.bean.StarDreamInviteAcceptRsp
import com.calnonia.yuliyuli.data.bean.StarDreamInviteRejectAllRsp
import com.calnonia.yuliyuli.data.bean.StarDreamInviteRejectReq
import com.calnonia.yuliyuli.data.bean.StarDreamLlmModelsData
import com.calnonia.yuliyuli.data.bean.StarDreamLlmSelectReq
import com.calnonia.yuliyuli.data.bean.StarDreamLlmSelectRsp
import com.calnonia.yuliyuli.data.bean.StarDreamNaturalEndConfirmConsumeReq
import com.calnonia.yuliyuli.data.bean.StarDreamNaturalEndConfirmConsumeRsp
import com.calnonia.yuliyuli.data.bean.StarDreamOnsiteGenerateReq
import com.calnonia.yuliyuli.data.bean.StarDreamOnsiteGenerateRsp
import com.calnonia.yuliyuli.data.bean.StarDreamOnsiteShellCostRsp
import com.calnonia.yuliyuli.data.bean.StarDreamOnsiteSwitchReq
import com.calnonia.yuliyuli.data.bean.StarDreamOpeningRsp
import com.calnonia.yuliyuli.data.bean.StarDreamPopupCopyData
import com.calnonia.yuliyuli.data.bean.StarDreamRecallPageData
import com.calnonia.yuliyuli.data.bean.StarDreamRefreshSceneOpeningRsp
import com.calnonia.yuliyuli.data.bean.StarDreamSwitchReq
import app.serialization.BaseRemoteDataSource
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Every public call catches Exception, logs the stack trace and returns ApiResponse.networkErrorResponse().
 * Callers can't tell a network failure from a decode failure.
 */
class StarDreamRemoteDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource(), StarDreamRemoteDataSource {

    /** GET `baseUrl/url` with the given query parameters, decoding the body as `ApiResponse<T>`. */
    private suspend inline fun <reified T> get(
        url: String,
        params: Map<String, Any?> = emptyMap(),
    ): ApiResponse<T> {
        // The helper is inline with a reified T so that response.body() knows the full
        // ApiResponse<T> type at each call site. A slash is inserted between the base URL and the
        // path, so callers pass paths without a leading slash; for example, "stardream/current"
        // becomes baseUrl + "/stardream/current".
        val response: HttpResponse = apiService.httpClient.get("${ApiService.getBaseUrl()}/$url") {
            // Each map entry is appended as one query parameter. Callers in this class leave out
            // absent values while building the map instead of putting nulls into it.
            params.forEach { (key, value) -> parameter(key, value) }
        }
        // This decoding runs inside each caller's try, so an unparseable or mismatched body also
        // ends up as ApiResponse.networkErrorResponse().
        return response.body()
    }

    /** POST `body` as JSON to `baseUrl/url`, decoding the body as `ApiResponse<T>`. */
    private suspend inline fun <reified T> post(url: String, body: Any): ApiResponse<T> {
        // The URL is built the same way as in get, and the request is marked as JSON content
        // before setBody hands the object to the client.
        val response: HttpResponse = apiService.httpClient.post("${ApiService.getBaseUrl()}/$url") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        // The reified T fixes the ApiResponse payload type used for decoding, just as in get.
        return response.body()
    }

    suspend fun getCurrent(characterId: Long?): ApiResponse<StarDreamCurrentVo> {
        return try {
            // Only a non-null characterId is added, so getCurrent(null) sends a bare GET to
            // stardream/current, while getCurrent(7) adds characterId=7.
            val params = buildMap {
                if (characterId != null) put("characterId", characterId)
            }
            // The return inside the try leaves the function with the decoded response; the try
            // expression's own value is only used on the catch path.
            return get("stardream/current", params)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun getEvents(
        regionId: Long?,
        pageNum: Int,
        pageSize: Int,
        participationStatus: String?
    ): ApiResponse<StarDreamEventPageData> {
        return try {
            // Worked case: getEvents(null, 1, 20, "  ") sends only pageNum=1 and pageSize=20,
            // because a null region and a blank status are both skipped. Numbers are turned into
            // strings here, unlike getCurrent, which puts its Long in as it is.
            val params = buildMap {
                if (regionId != null) put("regionId", regionId.toString())
                put("pageNum", pageNum.toString())
                put("pageSize", pageSize.toString())
                if (!participationStatus.isNullOrBlank()) put("participationStatus", participationStatus)
            }
            return get("stardream/events", params)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * Builds the request itself instead of using the post helper, because it needs its own timeout
     * block.
     */
    suspend fun generateOnsiteStarDream(
        req: StarDreamOnsiteGenerateReq
    ): ApiResponse<StarDreamOnsiteGenerateRsp> {
        return try {
            val response: HttpResponse = apiService.httpClient.post("${ApiService.getBaseUrl()}/stardream/onsite/generate") {
                contentType(ContentType.Application.Json)
                setBody<Any>(req)
                // Both the whole-request and the socket timeouts are raised to 120_000 ms, which
                // is two minutes, for this request only. Calls that go through the helpers keep
                // whatever limits the shared client has.
                timeout { requestTimeoutMillis = 120_000; socketTimeoutMillis = 120_000 }
            }
            return response.body<ApiResponse<StarDreamOnsiteGenerateRsp>>()
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun getOnsiteShellCost(): ApiResponse<StarDreamOnsiteShellCostRsp> {
        return try {
            // No parameters: a plain GET of stardream/onsite/shell-cost.
            return get("stardream/onsite/shell-cost")
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * Hits the same stardream/switch endpoint as switchStarDream, but with a
     * StarDreamOnsiteSwitchReq body and the two-minute timeouts. Both methods decode the reply
     * into StarDreamInviteAcceptRsp.
     */
    suspend fun switchOnsiteStarDream(req: StarDreamOnsiteSwitchReq): ApiResponse<StarDreamInviteAcceptRsp> {
        return try {
            val response: HttpResponse = apiService.httpClient.post("${ApiService.getBaseUrl()}/stardream/switch") {
                contentType(ContentType.Application.Json)
                setBody<Any>(req)
                timeout { requestTimeoutMillis = 120_000; socketTimeoutMillis = 120_000 }
            }
            return response.body<ApiResponse<StarDreamInviteAcceptRsp>>()
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun switchStarDream(req: StarDreamSwitchReq): ApiResponse<StarDreamInviteAcceptRsp> {
        return try {
            // Goes through the post helper, so unlike switchOnsiteStarDream it has no per-request
            // timeout.
            return post("stardream/switch", req)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun inviteAccept(req: StarDreamInviteAcceptReq): ApiResponse<StarDreamInviteAcceptRsp> {
        return try {
            return post("stardream/invite/accept", req)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun inviteReject(req: StarDreamInviteRejectReq): ApiResponse<Unit> {
        return try {
            // The payload type is Unit, so on success only the ApiResponse wrapper's own fields
            // carry meaning.
            return post("stardream/invite/reject", req)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun inviteRejectAll(): ApiResponse<StarDreamInviteRejectAllRsp> {
        return try {
            // Unit is passed as the body because this call sends no request fields; it still goes
            // out as a JSON POST through the helper.
            return post("stardream/invite/reject-all", Unit)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun refreshSceneOpening(starDreamEventId: String): ApiResponse<StarDreamRefreshSceneOpeningRsp> {
        return try {
            // The event id becomes a path segment; for example, "e1" posts to
            // stardream/events/e1/refresh-scene-opening.
            return post("stardream/events/$starDreamEventId/refresh-scene-opening", Unit)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * Overloaded by argument type: this Long version sends targetStarDreamId, while the String
     * version below queries the same endpoint with mapEventId. Kotlin picks the overload at
     * compile time from the argument's static type.
     */
    suspend fun conflictCheck(targetStarDreamId: Long): ApiResponse<StarDreamConflictCheckRsp> {
        return try {
            return get(
                url = "stardream/conflict-check",
                params = mapOf("targetStarDreamId" to targetStarDreamId)
            )
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * Same endpoint as the Long overload above, queried by mapEventId instead.
     */
    suspend fun conflictCheck(mapEventId: String): ApiResponse<StarDreamConflictCheckRsp> {
        return try {
            return get(
                url = "stardream/conflict-check",
                params = mapOf("mapEventId" to mapEventId)
            )
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun getSessionPopupCopy(sessionId: String): ApiResponse<StarDreamPopupCopyData> {
        return try {
            // sessionId is sent as a query parameter rather than as part of the path.
            return get(
                url = "stardream/session/popup-copy",
                params = mapOf("sessionId" to sessionId)
            )
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * The Long id reads stardream/{id}, while the String overload below reads
     * stardream/events/{id}. For example, 42L hits stardream/42 and "42" hits stardream/events/42,
     * so the argument's type decides which resource is fetched.
     */
    suspend fun getStarDreamDetail(starDreamId: Long): ApiResponse<StarDreamDetail> {
        return try {
            return get("stardream/$starDreamId")
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun getStarDreamDetail(starDreamEventId: String): ApiResponse<StarDreamDetail> {
        return try {
            return get("stardream/events/$starDreamEventId")
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun getOpening(starDreamId: Long): ApiResponse<StarDreamOpeningRsp> {
        return try {
            // GET stardream/{id}/opening with no query parameters.
            return get("stardream/$starDreamId/opening")
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun getLlmModels(starDreamId: Long): ApiResponse<StarDreamLlmModelsData> {
        return try {
            // Reads the model list from stardream/{id}/llm/models; selectLlmPreset below posts to
            // the select path next to it.
            return get("stardream/$starDreamId/llm/models")
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun selectLlmPreset(starDreamId: Long, req: StarDreamLlmSelectReq): ApiResponse<StarDreamLlmSelectRsp> {
        return try {
            // The id goes into the path and req is sent as the JSON body.
            return post("stardream/$starDreamId/llm/select", req)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * starDreamId goes in the path and req is posted as JSON. Failures come back as
     * ApiResponse.networkErrorResponse(), like every other call here.
     */
    suspend fun consumeNaturalEndConfirm(
        starDreamId: Long,
        req: StarDreamNaturalEndConfirmConsumeReq,
    ): ApiResponse<StarDreamNaturalEndConfirmConsumeRsp> {
        return try {
            return post("stardream/$starDreamId/natural-end-confirm/consume", req)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * A thrown exception is logged and returned as ApiResponse.networkErrorResponse(), so callers can't assume
     * the end request reached the server.
     */
    suspend fun endStarDream(
        starDreamId: Long,
        req: StarDreamEndReq,
    ): ApiResponse<StarDreamEndRsp> {
        return try {
            return post("stardream/$starDreamId/end", req)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    suspend fun markExposed(starDreamEventId: String): ApiResponse<Unit> {
        return try {
            // Unlike the other id-in-path posts, this path puts the event id string directly after
            // stardream/; for example, "e1" posts to stardream/e1/mark-exposed. The payload type
            // is Unit.
            return post("stardream/$starDreamEventId/mark-exposed", Unit)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }

    /**
     * This is the only method here marked override. Because Kotlin requires that modifier, none of
     * the other methods implement members of StarDreamRemoteDataSource.
     */
    override suspend fun getRecalls(
        pageNum: Int,
        pageSize: Int,
        characterId: String?,
    ): ApiResponse<StarDreamRecallPageData> {
        // The result is the value of the try expression itself, with no inner return, unlike the
        // other methods.
        return try {
            // The map is typed explicitly as String to Any? because the page numbers stay Int. A
            // null or blank characterId is dropped; for example, getRecalls(1, 10, "") queries
            // only pageNum=1 and pageSize=10.
            val params = buildMap<String, Any?> {
                put("pageNum", pageNum)
                put("pageSize", pageSize)
                if (!characterId.isNullOrBlank()) {
                    put("characterId", characterId)
                }
            }
            get("stardream/recalls", params)
        } catch (e: Exception) {
            LogTagNetwork.error("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
    }
}
