/*
 * Exposes the app's user, onboarding, membership and invite HTTP endpoints as suspend functions
 * that each return an ApiResponse. Each public method joins ApiService.getBaseUrl() with a fixed
 * path and passes the result to one of three private helpers (get, post or put). The helper sends
 * the request on apiService.httpClient and deserializes the reply body into ApiResponse<T>. The
 * call is wrapped in safeCall, so thrown exceptions reach callers as an error response. The class
 * holds no state of its own beyond the injected apiService.
 */
package com.calnonia.yuliyuli.data.user.source

import android.util.Log


import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.bean.BatchUserAvatarsData
import com.calnonia.yuliyuli.data.bean.BatchUserAvatarsRequest
import com.calnonia.yuliyuli.data.bean.DataConsentRsp
import com.calnonia.yuliyuli.data.bean.EditUserInfoReq
import com.calnonia.yuliyuli.data.bean.InviteCodeConsumeRsp
import com.calnonia.yuliyuli.data.bean.InviteCodeDialogRsp
import com.calnonia.yuliyuli.data.bean.MemberCardRedeemRsp
import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp
import com.calnonia.yuliyuli.data.bean.ProfileIdentityCardRsp
import com.calnonia.yuliyuli.data.bean.ProfileIdentityCardStatusRsp
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireAnswerItems
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireRsp
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireSetRsp
import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter
import com.calnonia.yuliyuli.data.bean.ProfileSetReq
import com.calnonia.yuliyuli.data.bean.UserInfo

import app.serialization.BaseRemoteDataSource

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Callers never see exceptions from these methods; they must inspect the returned ApiResponse for
 * network errors as well as server results.
 */
class UserRemoteDataSourceImpl(
    private val apiService: ApiService
) : BaseRemoteDataSource() {

    /** Runs the request; any failure is logged and turned into an error response. */
    private suspend inline fun <T> safeCall(request: () -> ApiResponse<T>): ApiResponse<T> =
        try {
            request()
        } catch (e: Exception) {
            // The full stack trace is logged, not just the message, so the failing request's cause
            // stays visible.
            LogTagNetwork.warn("网络请求失败: " + Log.getStackTraceString(e))
            // The error response is built without any detail from the exception, so callers cannot
            // tell a timeout from a decoding failure.
            ApiResponse.networkErrorResponse()
        }

    /**
     * The helpers are inline with a reified T so that body() receives the full ApiResponse<T> type
     * and can deserialize the generic payload. They also run inside safeCall's inline lambda,
     * which lets them suspend there.
     */
    private suspend inline fun <reified T> get(
        url: String,
        queryParams: Map<String, Any?> = emptyMap(),
        requestHeaders: Map<String, String> = emptyMap()
    ): ApiResponse<T> = apiService.httpClient.get(url) {
        requestHeaders.forEach { (key, value) -> header(key, value) }
        // Ktor's parameter() appends a value only when it is non-null, so map entries with null
        // values do not reach the query string.
        queryParams.forEach { (key, value) -> parameter(key, value) }
    }.body()

    /**
     * Unlike get, post takes no query parameters; everything the endpoint needs travels in the
     * JSON body.
     */
    private suspend inline fun <reified T> post(
        url: String,
        requestBody: Any?,
        requestHeaders: Map<String, String> = emptyMap()
    ): ApiResponse<T> = apiService.httpClient.post(url) {
        requestHeaders.forEach { (key, value) -> header(key, value) }
        // The JSON content type is set before setBody so the client's content negotiation
        // serializes requestBody as JSON.
        contentType(ContentType.Application.Json)
        setBody(requestBody)
    }.body()

    /**
     * The put helper takes no headers argument; only the draft-saving call uses it.
     */
    private suspend inline fun <reified T> put(
        url: String,
        requestBody: Any?
    ): ApiResponse<T> = apiService.httpClient.put(url) {
        contentType(ContentType.Application.Json)
        setBody(requestBody)
    }.body()

    suspend fun getUserInfo(): ApiResponse<UserInfo> = safeCall(
        request = { get<UserInfo>("${ApiService.getBaseUrl()}/user/info") }
    )

    /**
     * The request is built as a map containing only usable fields, so fields left null or blank
     * are absent from the posted JSON. For example, nickname "  ", gender 1 and a null mbti give
     * {"gender":"1"}.
     */
    suspend fun editUserInfo(req: EditUserInfoReq): ApiResponse<Unit> {
        val form = mutableMapOf<String, String>()
        // Blank strings are treated like null so that whitespace-only input is never sent.
        req.nickname?.takeIf { it.isNotBlank() }?.let { form["nickname"] = it }
        req.avatar?.takeIf { it.isNotBlank() }?.let { form["avatar"] = it }
        // Numeric fields are converted to strings because the map is typed String to String.
        req.gender?.let { form["gender"] = it.toString() }
        req.birthYear?.let { form["birthYear"] = it.toString() }
        req.birthMonth?.let { form["birthMonth"] = it.toString() }
        req.birthDay?.let { form["birthDay"] = it.toString() }
        req.mbti?.takeIf { it.isNotBlank() }?.let { form["mbti"] = it }
        req.worldIdentity?.takeIf { it.isNotBlank() }?.let { form["worldIdentity"] = it }
        return safeCall(
            request = { post<Unit>("${ApiService.getBaseUrl()}/user/info/edit", form) }
        )
    }

    suspend fun getProfileGuideStatus(): ApiResponse<ProfileGuideStatusRsp> = safeCall(
        request = { get<ProfileGuideStatusRsp>("${ApiService.getBaseUrl()}/user/onboarding/status") }
    )

    suspend fun getProfileGuideQuestionnaire(): ApiResponse<ProfileQuestionnaireRsp> = safeCall(
        request = { get<ProfileQuestionnaireRsp>("${ApiService.getBaseUrl()}/user/onboarding/questionnaire/config") }
    )

    /**
     * Passing null items sends a null body; the helper does not check the argument.
     */
    suspend fun saveProfileGuideDraft(items: ProfileQuestionnaireAnswerItems?): ApiResponse<Unit> = safeCall(
        request = {
            put<Unit>("${ApiService.getBaseUrl()}/user/onboarding/questionnaire/draft", items)
        }
    )

    suspend fun setProfileGuideQuestionnaire(items: ProfileQuestionnaireAnswerItems?): ApiResponse<ProfileQuestionnaireSetRsp> = safeCall(
        request = {
            post<ProfileQuestionnaireSetRsp>("${ApiService.getBaseUrl()}/user/onboarding/questionnaire", items)
        }
    )

    suspend fun setProfileGuideProfile(req: ProfileSetReq?): ApiResponse<Unit> = safeCall(
        request = {
            post<Unit>("${ApiService.getBaseUrl()}/user/onboarding/profile", req)
        }
    )

    suspend fun getGuideRecommendCharacter(): ApiResponse<ProfileRecommendCharacter> = safeCall(
        request = { get<ProfileRecommendCharacter>("${ApiService.getBaseUrl()}/user/onboarding/character/recommend") }
    )

    /**
     * The ID is wrapped in a single-key map so the body is the JSON object {"characterId": id}.
     */
    suspend fun chooseGuideRecommendCharacter(characterId: Long): ApiResponse<Unit> = safeCall(
        request = {
            post<Unit>(
                "${ApiService.getBaseUrl()}/user/onboarding/character/choose",
                mapOf("characterId" to characterId)
            )
        }
    )

    suspend fun getProfileIdentityCard(): ApiResponse<ProfileIdentityCardRsp> = safeCall(
        request = { get<ProfileIdentityCardRsp>("${ApiService.getBaseUrl()}/user/onboarding/identity-card") }
    )

    suspend fun claimProfileIdentityCard(): ApiResponse<Unit> = safeCall(
        request = {
            post<Unit>("${ApiService.getBaseUrl()}/user/onboarding/identity-card/claim", Unit)
        }
    )

    suspend fun getProfileIdentityCardStatus(): ApiResponse<ProfileIdentityCardStatusRsp> = safeCall(
        request = { get<ProfileIdentityCardStatusRsp>("${ApiService.getBaseUrl()}/user/onboarding/identity-card/status") }
    )

    /**
     * A null or blank country omits the query parameter. For example, "US" adds ?storeCountry=US,
     * while " " sends the bare URL.
     */
    suspend fun getDataConsent(storeCountry: String?): ApiResponse<DataConsentRsp> = safeCall(
        request = {
            val cc = storeCountry?.takeIf { !it.isBlank() }
            val params: Map<String, String> = if (cc != null) mapOf("storeCountry" to cc) else emptyMap()
            get<DataConsentRsp>("${ApiService.getBaseUrl()}/user/onboarding/data-consent", params)
        }
    )

    /**
     * The card code is sent as given, with no trimming or blank check, unlike the profile fields
     * in editUserInfo.
     */
    suspend fun redeemMemberCard(cardCode: String): ApiResponse<MemberCardRedeemRsp> = safeCall(
        request = {
            post<MemberCardRedeemRsp>(
                "${ApiService.getBaseUrl()}/trade/member/card/redeem",
                mapOf("cardCode" to cardCode)
            )
        }
    )

    /**
     * The IDs are wrapped in BatchUserAvatarsRequest rather than a map. An empty list is still
     * sent as a request.
     */
    suspend fun batchGetUserAvatars(userIds: List<Long>): ApiResponse<BatchUserAvatarsData> = safeCall(
        request = {
            post<BatchUserAvatarsData>(
                "${ApiService.getBaseUrl()}/user/avatars/batch",
                BatchUserAvatarsRequest(userIds)
            )
        }
    )

    suspend fun needShowInviteCodeDialog(): ApiResponse<InviteCodeDialogRsp> = safeCall(
        request = { get<InviteCodeDialogRsp>("${ApiService.getBaseUrl()}/user/invite/popup-need") }
    )

    /**
     * As with the card code, the invite code is posted unvalidated inside a single-key JSON
     * object.
     */
    suspend fun consumeInviteCode(inviteCode: String): ApiResponse<InviteCodeConsumeRsp> = safeCall(
        request = {
            post<InviteCodeConsumeRsp>(
                "${ApiService.getBaseUrl()}/user/invite/fill",
                mapOf("inviteCode" to inviteCode)
            )
        }
    )
}
