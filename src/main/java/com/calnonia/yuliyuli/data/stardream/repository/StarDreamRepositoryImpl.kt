/*
 * Gives callers one entry point for star dream operations: reading the current dream, its opening
 * and details, choosing an LLM preset, checking conflicts, switching or generating onsite dreams,
 * ending a dream, answering invites, paging events and refreshing a scene opening. Each public
 * method hands a lambda to BaseRepository's executeRepositoryApiCall, and that lambda calls the
 * matching StarDreamRemoteDataSourceImpl method. Callers get back whatever that wrapper produces.
 * The class adds no fields beyond the data source reference and imposes no call order itself.
 */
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
 * Thin pass-through: every method wraps one remote data source call in executeRepositoryApiCall and adds
 * no checks or mapping. Argument rules therefore belong to callers or the data source.
 */
class StarDreamRepositoryImpl(
    internal val remoteDataSource: StarDreamRemoteDataSourceImpl,
) : BaseRepository() {

    /**
     * userId defaults to null, and null is forwarded as is, so what a missing user id means is
     * decided by the data source.
     */
    fun getCurrent(userId: Long? = null) = executeRepositoryApiCall {
        remoteDataSource.getCurrent(userId)
    }

    fun getOpening(dreamId: Long) = executeRepositoryApiCall {
        remoteDataSource.getOpening(dreamId)
    }

    fun getStarDreamDetail(dreamId: Long) = executeRepositoryApiCall {
        remoteDataSource.getStarDreamDetail(dreamId)
    }

    /**
     * A String argument selects this overload, keyed by a star dream event id rather than a
     * numeric dream id, so getStarDreamDetail(42L) and getStarDreamDetail("42") reach different
     * data source calls.
     */
    fun getStarDreamDetail(starDreamEventId: String) = executeRepositoryApiCall {
        remoteDataSource.getStarDreamDetail(starDreamEventId)
    }

    fun getLlmModels(starDreamId: Long) = executeRepositoryApiCall {
        remoteDataSource.getLlmModels(starDreamId)
    }

    /**
     * The star dream id and the selection body travel as separate arguments to the data source.
     */
    fun selectLlmPreset(
        starDreamId: Long,
        request: StarDreamLlmSelectReq
    ) = executeRepositoryApiCall {
        remoteDataSource.selectLlmPreset(starDreamId, request)
    }

    fun conflictCheck(dreamId: Long) = executeRepositoryApiCall {
        remoteDataSource.conflictCheck(dreamId)
    }

    /**
     * Same Long/String split as getStarDreamDetail: a caller holding only the event id string uses
     * this overload.
     */
    fun conflictCheck(starDreamEventId: String) = executeRepositoryApiCall {
        remoteDataSource.conflictCheck(starDreamEventId)
    }

    /**
     * Request bodies here and below are forwarded unchanged.
     */
    fun switchStarDream(switchRequest: StarDreamSwitchReq) = executeRepositoryApiCall {
        remoteDataSource.switchStarDream(switchRequest)
    }

    fun switchOnsiteStarDream(onsiteSwitchRequest: StarDreamOnsiteSwitchReq) = executeRepositoryApiCall {
        remoteDataSource.switchOnsiteStarDream(onsiteSwitchRequest)
    }

    fun generateOnsiteStarDream(generateRequest: StarDreamOnsiteGenerateReq) = executeRepositoryApiCall {
        remoteDataSource.generateOnsiteStarDream(generateRequest)
    }

    /**
     * Takes no argument, so nothing from the caller shapes the cost query.
     */
    fun getOnsiteShellCost() = executeRepositoryApiCall {
        remoteDataSource.getOnsiteShellCost()
    }

    /**
     * The dream id is passed apart from endRequest, and consumeNaturalEndConfirm below uses the
     * same split.
     */
    fun endStarDream(
        dreamId: Long,
        endRequest: StarDreamEndReq
    ) = executeRepositoryApiCall {
        remoteDataSource.endStarDream(dreamId, endRequest)
    }

    fun consumeNaturalEndConfirm(
        dreamId: Long,
        naturalEndConfirmRequest: StarDreamNaturalEndConfirmConsumeReq
    ) = executeRepositoryApiCall {
        remoteDataSource.consumeNaturalEndConfirm(dreamId, naturalEndConfirmRequest)
    }

    fun inviteAccept(body: StarDreamInviteAcceptReq) = executeRepositoryApiCall {
        remoteDataSource.inviteAccept(body)
    }

    fun inviteReject(inviteRejectRequest: StarDreamInviteRejectReq) = executeRepositoryApiCall {
        remoteDataSource.inviteReject(inviteRejectRequest)
    }

    /**
     * Keyed by invite code rather than by a dream id.
     */
    fun markExposed(inviteCode: String) = executeRepositoryApiCall {
        remoteDataSource.markExposed(inviteCode)
    }

    /**
     * Takes no arguments, unlike inviteReject, which needs a StarDreamInviteRejectReq.
     */
    fun inviteRejectAll() = executeRepositoryApiCall {
        remoteDataSource.inviteRejectAll()
    }

    /**
     * Paging values are not range-checked here. Page 0, a negative pageSize, and a null userId or
     * eventType all reach the data source unchanged.
     */
    fun getEvents(
        userId: Long?,
        page: Int,
        pageSize: Int,
        eventType: String?
    ) = executeRepositoryApiCall {
        remoteDataSource.getEvents(userId, page, pageSize, eventType)
    }

    fun getSessionPopupCopy(sessionId: String) = executeRepositoryApiCall {
        remoteDataSource.getSessionPopupCopy(sessionId)
    }

    /**
     * Takes the event id string, not a numeric dream id.
     */
    fun refreshSceneOpening(starDreamEventId: String) = executeRepositoryApiCall {
        remoteDataSource.refreshSceneOpening(starDreamEventId)
    }
}
