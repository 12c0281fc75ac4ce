/*
 * Gives access to user data in three ways: flows taken from the local data source, a local write
 * that records an archived user id, and remote calls, each passed to executeRepositoryApiCall from
 * BaseRepository. Avatar lookup is the only method with logic of its own. It cleans the list of
 * ids, asks the remote source for avatars batch by batch, and merges the results into one
 * ApiResponse before that response is wrapped.
 */
package com.calnonia.yuliyuli.data.user.repository

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.data.bean.BatchUserAvatarItem
import com.calnonia.yuliyuli.data.bean.BatchUserAvatarsData
import com.calnonia.yuliyuli.data.bean.EditUserInfoReq
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireAnswerItems
import com.calnonia.yuliyuli.data.bean.ProfileSetReq
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.data.user.source.UserRemoteDataSourceImpl

class UserRepositoryImpl(
    private val localDataSource: UserLocalDataSourceImpl,
    private val remoteDataSource: UserRemoteDataSourceImpl
) : BaseRepository() {
    /**
     * These flows are the local source's own objects, exposed as they are. The repository adds no
     * caching or mapping of its own.
     */
    val userInfoFlow = localDataSource.userInfo
    val dataConsentFlow = localDataSource.dataConsentDone
    val userIdFlow = localDataSource.userId

    suspend fun archiveUser(userId: Long) {
        // The in-memory state is set before the id is saved, so anyone observing archiveIdState
        // sees the new id while putLong is still running. The id is then saved under the
        // "archive_id" key.
        localDataSource.archiveIdState.value = userId
        localDataSource.dataStoreManager.putLong(userId, "archive_id")
    }

    /**
     * Each wrapper below passes the remote call as a block. When the call runs, and how its result
     * or error is delivered, is decided by executeRepositoryApiCall.
     */
    fun getProfileIdentityCardStatus() = executeRepositoryApiCall { remoteDataSource.getProfileIdentityCardStatus() }

    fun getProfileIdentityCard() = executeRepositoryApiCall { remoteDataSource.getProfileIdentityCard() }

    fun claimProfileIdentityCard() = executeRepositoryApiCall { remoteDataSource.claimProfileIdentityCard() }

    fun getDataConsent(storeCountry: String?) = executeRepositoryApiCall { remoteDataSource.getDataConsent(storeCountry) }

    fun needShowInviteCodeDialog() = executeRepositoryApiCall { remoteDataSource.needShowInviteCodeDialog() }

    fun consumeInviteCode(inviteCode: String) = executeRepositoryApiCall { remoteDataSource.consumeInviteCode(inviteCode) }

    fun getProfileGuideStatus() = executeRepositoryApiCall { remoteDataSource.getProfileGuideStatus() }

    fun getGuideRecommendCharacter() = executeRepositoryApiCall { remoteDataSource.getGuideRecommendCharacter() }

    fun chooseGuideRecommendCharacter(characterId: Long) = executeRepositoryApiCall { remoteDataSource.chooseGuideRecommendCharacter(characterId) }

    fun getProfileGuideQuestionnaire() = executeRepositoryApiCall { remoteDataSource.getProfileGuideQuestionnaire() }

    fun saveProfileGuideDraft(answers: ProfileQuestionnaireAnswerItems) = executeRepositoryApiCall { remoteDataSource.saveProfileGuideDraft(answers) }

    fun setProfileGuideQuestionnaire(answers: ProfileQuestionnaireAnswerItems) = executeRepositoryApiCall { remoteDataSource.setProfileGuideQuestionnaire(answers) }

    fun setProfileGuideProfile(request: ProfileSetReq) = executeRepositoryApiCall { remoteDataSource.setProfileGuideProfile(request) }

    fun redeemMemberCard(normalizedCode: String) = executeRepositoryApiCall { remoteDataSource.redeemMemberCard(normalizedCode) }

    fun fetchUserInfo() = executeRepositoryApiCall { remoteDataSource.getUserInfo() }

    fun editUserInfo(request: EditUserInfoReq) = executeRepositoryApiCall { remoteDataSource.editUserInfo(request) }

    /**
     * The whole merge, with every batch request, runs inside one executeRepositoryApiCall block,
     * so callers get one result for all the ids.
     */
    fun batchGetUserAvatars(uids: List<Long>) = executeRepositoryApiCall { mergeBatchUserAvatars(uids) }

    /**
     * 去重并过滤非正数的用户 ID 后，按每批 100 个请求头像并合并结果；任一批失败即返回该失败响应。
     */
    suspend fun mergeBatchUserAvatars(uids: List<Long>): ApiResponse<BatchUserAvatarsData> {
        // The HashSet records the ids already seen, and distinct keeps them in the order they
        // first appear. For example, [5, 0, 3, 5, -1] becomes [5, 3].
        val ordered = HashSet<Long>()
        val distinct = ArrayList<Long>(uids.size)
        for (raw in uids) {
            val id = raw.toLong()
            if (id <= 0L) continue
            if (ordered.add(id)) distinct.add(id)
        }
        // An empty or all-invalid list makes no network call and returns a success of its own with
        // an empty BatchUserAvatarsData.
        if (distinct.isEmpty()) {
            return ApiResponse(code = 200, msg = "成功", data = BatchUserAvatarsData())
        }
        // The batches are sent one after another. For example, 250 ids become batches of 100, 100
        // and 50.
        val chunks = distinct.chunked(100)
        val combined = ArrayList<BatchUserAvatarItem>(distinct.size)
        var lastAfterSuccess: ApiResponse<BatchUserAvatarsData>? = null
        for (chunk in chunks) {
            val res = remoteDataSource.batchGetUserAvatars(chunk)
            lastAfterSuccess = res
            // On a failure, the items from earlier batches are dropped and later batches are never
            // requested.
            if (!res.isSuccess) return res
            // A successful batch with null data or null items adds nothing, and the loop goes on.
            res.data?.items?.let { combined.addAll(it) }
        }
        val tail = lastAfterSuccess ?: ApiResponse(code = 200, msg = "成功", data = BatchUserAvatarsData())
        // The merged response takes its code and msg from the last batch and holds the items of
        // all batches, in batch order.
        return ApiResponse(
            code = tail.code,
            msg = tail.msg,
            data = BatchUserAvatarsData(items = combined)
        )
    }
}
