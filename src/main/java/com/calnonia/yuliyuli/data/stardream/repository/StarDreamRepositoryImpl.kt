package com.calnonia.yuliyuli.data.stardream.repository

import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.data.bean.StarDreamEndReq
import com.calnonia.yuliyuli.data.bean.StarDreamInviteAcceptReq
import com.calnonia.yuliyuli.data.bean.StarDreamInviteRejectReq
import com.calnonia.yuliyuli.data.bean.StarDreamLlmSelectReq
import com.calnonia.yuliyuli.data.bean.StarDreamNaturalEndConfirmConsumeReq
import com.calnonia.yuliyuli.data.bean.StarDreamOnsiteGenerateReq
import com.calnonia.yuliyuli.data.bean.StarDreamOnsiteSwitchReq
import com.calnonia.yuliyuli.data.bean.StarDreamSwitchReq
import com.calnonia.yuliyuli.data.stardream.source.StarDreamRemoteDataSourceImpl

/**
 * Thin pass-through: every method wraps one remote data source call in operateApiResponse and adds
 * no checks or mapping. Argument rules therefore belong to callers or the data source.
 */
class StarDreamRepositoryImpl(
    private val remoteDataSource: StarDreamRemoteDataSourceImpl,
) : BaseRepository() {

    fun getCurrent(userId: Long? = null) = operateApiResponse {
        remoteDataSource.getCurrent(userId)
    }

    fun getOpening(dreamId: Long) = operateApiResponse {
        remoteDataSource.getOpening(dreamId)
    }

    fun getStarDreamDetail(dreamId: Long) = operateApiResponse {
        remoteDataSource.getStarDreamDetail(dreamId)
    }

    /**
     * This overload takes the String event id, not the Long dream id. The argument's type decides
     * which overload runs.
     */
    fun getStarDreamDetail(starDreamEventId: String) = operateApiResponse {
        remoteDataSource.getStarDreamDetail(starDreamEventId)
    }

    fun getLlmModels(userId: Long) = operateApiResponse {
        remoteDataSource.getLlmModels(userId)
    }

    fun selectLlmPreset(
        userId: Long,
        llmSelectRequest: StarDreamLlmSelectReq?
    ) = operateApiResponse {
        remoteDataSource.selectLlmPreset(userId, llmSelectRequest)
    }

    fun conflictCheck(dreamId: Long) = operateApiResponse {
        remoteDataSource.conflictCheck(dreamId)
    }

    /**
     * The same split applies here: a String event id selects this overload, and a Long dream id
     * selects the one above.
     */
    fun conflictCheck(starDreamEventId: String) = operateApiResponse {
        remoteDataSource.conflictCheck(starDreamEventId)
    }

    /**
     * Nullable request bodies here and below are forwarded unchanged. A null is never replaced
     * with a default.
     */
    fun switchStarDream(switchRequest: StarDreamSwitchReq?) = operateApiResponse {
        remoteDataSource.switchStarDream(switchRequest)
    }

    fun switchOnsiteStarDream(onsiteSwitchRequest: StarDreamOnsiteSwitchReq?) = operateApiResponse {
        remoteDataSource.switchOnsiteStarDream(onsiteSwitchRequest)
    }

    fun generateOnsiteStarDream(generateRequest: StarDreamOnsiteGenerateReq?) = operateApiResponse {
        remoteDataSource.generateOnsiteStarDream(generateRequest)
    }

    fun getOnsiteShellCost() = operateApiResponse {
        remoteDataSource.getOnsiteShellCost()
    }

    fun endStarDream(
        dreamId: Long,
        endRequest: StarDreamEndReq?
    ) = operateApiResponse {
        remoteDataSource.endStarDream(dreamId, endRequest)
    }

    fun consumeNaturalEndConfirm(
        dreamId: Long,
        naturalEndConfirmRequest: StarDreamNaturalEndConfirmConsumeReq?
    ) = operateApiResponse {
        remoteDataSource.consumeNaturalEndConfirm(dreamId, naturalEndConfirmRequest)
    }

    /**
     * Unlike the other request-taking methods, body is non-null here, so callers must build it
     * first.
     */
    fun inviteAccept(body: StarDreamInviteAcceptReq) = operateApiResponse {
        remoteDataSource.inviteAccept(body)
    }

    fun inviteReject(inviteRejectRequest: StarDreamInviteRejectReq?) = operateApiResponse {
        remoteDataSource.inviteReject(inviteRejectRequest)
    }

    fun markExposed(inviteCode: String?) = operateApiResponse {
        remoteDataSource.markExposed(inviteCode)
    }

    fun inviteRejectAll() = executeRepositoryApiCall {
        remoteDataSource.inviteRejectAll()
    }

    /**
     * page and pageSize are not validated; zero or negative values reach the data source as given.
     */
    fun getEvents(
        userId: Long?,
        page: Int,
        pageSize: Int,
        eventType: String?
    ) = operateApiResponse {
        remoteDataSource.getEvents(userId, page, pageSize, eventType)
    }

    fun getSessionPopupCopy(sessionId: String) = operateApiResponse {
        remoteDataSource.getSessionPopupCopy(sessionId)
    }

    fun refreshSceneOpening(starDreamEventId: String) = operateApiResponse {
        remoteDataSource.refreshSceneOpening(starDreamEventId)
    }
}
