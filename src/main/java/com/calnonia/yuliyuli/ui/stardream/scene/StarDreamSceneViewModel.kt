/*
 * Loads a region-filtered, paged list of star dream events and handles entering one of them.
 * handleIntent launches each UI intent in its own coroutine. Page loads call the repository, and
 * handlePageResult splits each page into in-progress and pending lists and merges them into the
 * view state. A member-status check decides whether only in-progress events are requested and
 * kept. Entering an event first runs a conflict check. A conflict stores the dream to leave, the
 * farewell options and the chosen event in private fields, which ConfirmSwitch and
 * switchToNewDream later read and clear. A clean check or a successful switch may poll for the
 * opening before the chat-page navigation event with the session id is sent.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.FarewellReasonOption
import com.calnonia.yuliyuli.data.bean.StarDreamConflictCheckRsp
import com.calnonia.yuliyuli.data.bean.StarDreamCurrentVo
import com.calnonia.yuliyuli.data.bean.StarDreamEventPageData
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import com.calnonia.yuliyuli.data.bean.StarDreamInviteAcceptRsp
import com.calnonia.yuliyuli.data.bean.StarDreamOpeningRsp
import com.calnonia.yuliyuli.data.bean.StarDreamSwitchReq
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.member.manager.MemberReminderManager
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.util.Utils
import mvi.BaseViewModel

/**
 * 星梦场景 ViewModel。
 */
@HiltViewModel
class StarDreamSceneViewModel @Inject constructor(
    private val starDreamRepository: StarDreamRepositoryImpl,
    private val memberReminderManager: MemberReminderManager
) : BaseViewModel<StarDreamSceneState, StarDreamSceneUiEvent>() {

    /**
     * Switch state: currentDreamId is the conflicting dream to leave (0 means none). needFarewell,
     * farewellReasonOptions and conflictCharacterNames come from the last conflict result, and
     * currentEvent is the event chosen by EventPrimaryAction. switchToNewDream reads all of them,
     * and both a successful switch and CloseConflictDialog reset them.
     */
    private var currentDreamId: Long = 0L
    private var needFarewell: Boolean = false
    private var farewellReasonOptions: List<FarewellReasonOption>? = null
    private var currentEvent: StarDreamEventVo? = null
    private var conflictCharacterNames: String = ""
    /**
     * nextPageMutex is taken with tryLock, so an overlapping next-page request is dropped.
     * firstPageMutex is taken with withLock, so overlapping first-page loads wait and run one
     * after another.
     */
    private val nextPageMutex = Mutex()
    private val firstPageMutex = Mutex()

    override fun createInitialState(): StarDreamSceneState = StarDreamSceneState()

    /**
     * Reloads page 1 for the selected region and replaces both lists; RetryFirstPage uses the
     * forced mode, which turns a failure into the full error page.
     */
    suspend fun loadFirstPage(isForceRefresh: Boolean) {
        firstPageMutex.withLock {
            val regionId = viewState.value.filterRegionId
            // A region id of zero or less means no region is chosen: the page goes EMPTY without
            // any request, and isRefreshing is not touched.
            if (regionId <= 0L) {
                setState { copy(pageState = PageState.EMPTY) }
                return
            }
            setState {
                // isRefreshing blocks loadNextPage until this refresh ends.
                // firstPageFailContentVisible follows isForceRefresh here and is reset to false by
                // a successful refresh.
                copy(isRefreshing = true, firstPageFailContentVisible = isForceRefresh)
            }
            // The locked flag is resolved before the request because it selects the in-progress
            // filter. It is also passed on so handlePageResult can drop pending events and stop
            // paging.
            val isMemberLocked = queryMemberLocked()
            val pageResult = starDreamRepository.getEvents(
                regionId,
                1,
                PAGE_SIZE,
                if (isMemberLocked) PARTICIPATION_STATUS_IN_PROGRESS else null
            ).first()
            handlePageResult(
                result = pageResult,
                page = 1,
                isRefresh = true,
                isForceRefresh = isForceRefresh,
                isMemberLocked = isMemberLocked
            )
            setState { copy(isRefreshing = false) }
        }
    }

    /**
     * Fetches lastLoadedPage + 1 and appends it, returning silently whenever a load cannot start.
     */
    suspend fun loadNextPage() {
        val currentState = viewState.value
        // Paging only continues from a successful page that has more data while no other load
        // runs. After a next-page failure pageState is ERROR, so further calls do nothing until a
        // first-page load succeeds.
        if (currentState.pageState != PageState.SUCCESS ||
            !currentState.hasMore ||
            currentState.isLoadingMore ||
            currentState.isRefreshing
        ) {
            return
        }
        val nextPage = currentState.lastLoadedPage + 1
        // lastLoadedPage 0 gives nextPage 1, which belongs to loadFirstPage, so nothing is
        // appended before a first page has succeeded.
        if (nextPage <= 1) {
            return
        }
        if (!nextPageMutex.tryLock()) {
            return
        }
        try {
            setState { copy(isLoadingMore = true) }
            // The region and locked flag come from the snapshot taken at entry, so the request
            // matches the state that passed the checks above.
            val pageResult = starDreamRepository.getEvents(
                currentState.filterRegionId,
                nextPage,
                PAGE_SIZE,
                if (currentState.isMemberLocked) PARTICIPATION_STATUS_IN_PROGRESS else null
            ).first()
            // A page requested for a region that is no longer selected is dropped.
            if (viewState.value.filterRegionId != currentState.filterRegionId) {
                return
            }
            handlePageResult(
                result = pageResult,
                page = nextPage,
                isRefresh = false,
                isForceRefresh = false,
                isMemberLocked = currentState.isMemberLocked
            )
        } finally {
            // The finally block also runs on the early return for a changed region, so the lock
            // and isLoadingMore are released on every exit path.
            nextPageMutex.unlock()
            setState { copy(isLoadingMore = false) }
        }
    }

    /**
     * Turns one page response into state. On failure it reports and returns early. On success it
     * splits, merges and stores the lists together with the paging fields in a single setState.
     */
    fun handlePageResult(
        result: Result<ApiResponse<StarDreamEventPageData>>,
        page: Int,
        isRefresh: Boolean,
        isForceRefresh: Boolean,
        isMemberLocked: Boolean
    ) {
        // Three outcomes are folded into one shape: a thrown error, a response whose isSuccess is
        // false, and a success. Only a success yields events, and a blank message on either
        // failure counts as none, so the default hint is used.
        val throwable = result.exceptionOrNull()
        val isSuccess: Boolean
        val errorMessage: String?
        val pageList: List<StarDreamEventVo>
        val hasMore: Boolean
        if (throwable != null) {
            isSuccess = false
            errorMessage = throwable.message?.takeIf { it.isNotBlank() }
            pageList = emptyList()
            hasMore = false
        } else {
            val response = result.getOrThrow()
            if (response.isSuccess) {
                val data = response.data as StarDreamEventPageData?
                isSuccess = true
                errorMessage = null
                pageList = data?.list ?: emptyList()
                hasMore = data?.hasMore == true
            } else {
                isSuccess = false
                errorMessage = response.message?.takeIf { it.isNotBlank() }
                pageList = emptyList()
                hasMore = false
            }
        }
        if (!isSuccess) {
            val toastMessage = errorMessage ?: Utils.getFormattedString(
                StringResources.page_state_default_error_hint
            )
            // A forced refresh replaces the page with the ERROR state and message. A plain refresh
            // only toasts and keeps the lists already shown. A next-page failure toasts and sets
            // ERROR, which stops loadNextPage.
            if (isRefresh) {
                if (isForceRefresh) {
                    setState {
                        copy(
                            pageState = PageState.ERROR,
                            isMemberLocked = isMemberLocked,
                            isEmpty = true,
                            firstPageFailContentVisible = true,
                            firstPageErrorMessage = toastMessage
                        )
                    }
                } else {
                    sendEvent(StarDreamSceneUiEvent.ShowToast(toastMessage, false))
                }
            } else {
                sendEvent(StarDreamSceneUiEvent.ShowToast(toastMessage, false))
                setState { copy(pageState = PageState.ERROR) }
            }
            return
        }
        val inProgressEvents = mutableListOf<StarDreamEventVo>()
        val pendingEvents = mutableListOf<StarDreamEventVo>()
        // The status is trimmed and lowercased first, so " In_Progress " counts as in progress;
        // any other value, including null, goes to pending.
        pageList.forEach { event ->
            if (event.participationStatus?.trim()?.lowercase() == PARTICIPATION_STATUS_IN_PROGRESS) {
                inProgressEvents.add(event)
            } else {
                pendingEvents.add(event)
            }
        }
        val currentState = viewState.value
        val mergedInProgress: List<StarDreamEventVo>
        val mergedPending: List<StarDreamEventVo>
        // A refresh replaces both lists, while a later page is merged onto them with the first
        // occurrence of each eventId kept. For example, existing in-progress [A, B] plus incoming
        // [B, C] gives [A, B, C]. When locked, pending is emptied in both cases.
        if (isRefresh) {
            mergedInProgress = inProgressEvents.distinctBy { it.eventId }
            mergedPending = if (isMemberLocked) {
                emptyList()
            } else {
                pendingEvents.distinctBy { it.eventId }
            }
        } else {
            mergedInProgress = mergeEvents(
                existing = currentState.eventsInProgress,
                incoming = inProgressEvents
            )
            mergedPending = if (isMemberLocked) {
                emptyList()
            } else {
                mergeEvents(
                    existing = currentState.eventsPending,
                    incoming = pendingEvents
                )
            }
        }
        val isEmpty = mergedInProgress.isEmpty() && mergedPending.isEmpty()
        // When locked, the state is SUCCESS even if both lists are empty, leaving isEmpty as the
        // only sign of no events. Otherwise EMPTY only follows a refresh, so an empty later page
        // keeps SUCCESS.
        val nextState = if (isMemberLocked) {
            PageState.SUCCESS
        } else if (isRefresh && isEmpty) {
            PageState.EMPTY
        } else {
            PageState.SUCCESS
        }
        // hasMore is forced to false when locked, so loadNextPage stops. lastLoadedPage records
        // the page just applied and is the base for the next request.
        setState {
            copy(
                pageState = nextState,
                eventsInProgress = mergedInProgress,
                eventsPending = mergedPending,
                isMemberLocked = isMemberLocked,
                isEmpty = isEmpty,
                hasMore = if (isMemberLocked) false else hasMore,
                lastLoadedPage = page,
                firstPageFailContentVisible = if (isRefresh) false else firstPageFailContentVisible,
                firstPageErrorMessage = if (isRefresh) null else firstPageErrorMessage
            )
        }
    }

    /**
     * Sends GotoStarDreamChatPage, but when an opening must be generated it first waits on
     * waitOpeningReady and sends nothing if that fails or times out.
     */
    suspend fun enterStarDreamAfterOpeningReady(
        starDreamId: Long?,
        sessionId: String,
        needGenerateOpening: Boolean
    ) {
        if (needGenerateOpening) {
            // A missing or non-positive id ends the call with no navigation and no toast.
            val realStarDreamId = starDreamId?.takeIf { it > 0L } ?: return
            val ready = waitOpeningReady(realStarDreamId)
            if (!ready) {
                return
            }
        }
        sendEvent(
            StarDreamSceneUiEvent.GotoStarDreamChatPage(
                sessionId = sessionId
            )
        )
    }

    /**
     * The checks run in a fixed order and the first match wins: the expired code, the conflict
     * code, the body's hasConflict flag, a successful response with a session id, and finally the
     * failure toast.
     */
    suspend fun handleConflictCheckResult(rsp: ApiResponse<StarDreamConflictCheckRsp>) {
        val code = rsp.code
        val message = rsp.message?.takeIf { it.isNotBlank() }

        // 1308：星梦场景已过期
        if (code == 1308) {
            sendEvent(
                StarDreamSceneUiEvent.ShowToast(
                    message = message ?: Utils.getFormattedString(StringResources.stardream_scene_expire_hint),
                    false
                )
            )
            return
        }

        // 1301：星梦冲突
        if (code == 1301) {
            // With a null body, the dream id falls back to 0 and showConflictDialog gets null,
            // which becomes the failure toast. Character names are joined with "、", so [X, Y]
            // becomes "X、Y" for the farewell dialog.
            val body = rsp.data as StarDreamConflictCheckRsp?
            currentDreamId = body?.conflictDreamId ?: 0L
            needFarewell = body?.needFarewell == true
            farewellReasonOptions = body?.farewellReasonOptions
            conflictCharacterNames = body?.conflictCharacterNames?.joinToString("、") ?: ""
            showConflictDialog(body?.toConflictInfo())
            return
        }

        val body = rsp.data as StarDreamConflictCheckRsp?
        if (body?.hasConflict == true) {
            currentDreamId = body.conflictDreamId ?: 0L
            needFarewell = body.needFarewell == true
            farewellReasonOptions = body.farewellReasonOptions
            conflictCharacterNames = body.conflictCharacterNames?.joinToString("、") ?: ""
            showConflictDialog(body.toConflictInfo())
            return
        }

        // Without a conflict there is nothing to switch, so the event stored by EventPrimaryAction
        // is dropped.
        currentEvent = null

        // An empty or blank session id falls through to the failure toast even when isSuccess is
        // true.
        if (rsp.isSuccess && !body?.sessionId.isNullOrBlank()) {
            enterStarDreamAfterOpeningReady(
                starDreamId = body?.starDreamId,
                sessionId = body?.sessionId ?: "",
                needGenerateOpening = body?.needGenerateOpening == true
            )
            return
        }

        sendEvent(
            StarDreamSceneUiEvent.ShowToast(
                message = message ?: Utils.getFormattedString(StringResources.request_failed_toast),
                false
            )
        )
    }

    fun handleIntent(intent: StarDreamSceneIntent) {
        // Each intent runs in its own viewModelScope coroutine, so intents can overlap. Page loads
        // are ordered by the two mutexes.
        viewModelScope.launch {
            when (intent) {
                StarDreamSceneIntent.LoadFirstPage -> loadFirstPage(isForceRefresh = false)
                StarDreamSceneIntent.LoadNextPage -> loadNextPage()
                StarDreamSceneIntent.RetryFirstPage -> loadFirstPage(isForceRefresh = true)
                is StarDreamSceneIntent.SetFilterRegionId -> {
                    // Selecting the region already shown does nothing. A new region triggers a
                    // non-forced first-page load, and loadNextPage discards any next page still in
                    // flight for the old region.
                    if (viewState.value.filterRegionId != intent.regionId) {
                        setState { copy(filterRegionId = intent.regionId) }
                        loadFirstPage(isForceRefresh = false)
                    }
                }

                is StarDreamSceneIntent.JumpByPendingConflict ->
                    jumpToStarDreamByConflictCheck(intent.eventId)

                is StarDreamSceneIntent.JumpById -> jumpToStarDreamByConflictCheck(intent.starDreamId)
                StarDreamSceneIntent.CloseConflictDialog -> {
                    setState { copy(conflictInfo = null) }
                    // Clears all pending switch state, so a later switch cannot act on a stale
                    // farewell requirement.
                    currentDreamId = 0L
                    currentEvent = null
                    needFarewell = false
                    farewellReasonOptions = null
                    conflictCharacterNames = ""
                }
                StarDreamSceneIntent.Back -> sendEvent(StarDreamSceneUiEvent.FinishShell)
                is StarDreamSceneIntent.EventClick -> sendEvent(StarDreamSceneUiEvent.GotoStarDreamDetailPage(intent.event))
                StarDreamSceneIntent.UnlockMember -> {
                    // 没有调试开关时按调试环境处理
                    val memberCenterUrl = if (ChatAction.debugManager?.isUseTestEnvironment() ?: true)
                        "http://test.h5.app.example/xfe-member?_fullscreen=1"
                    else
                        "https://h5.app.example/xfe-member?_fullscreen=1"
                    sendEvent(StarDreamSceneUiEvent.GotoMemberCenterPage(memberCenterUrl))
                }
                is StarDreamSceneIntent.EventPrimaryAction -> {
                    // Stored before the conflict check. CloseConflictDialog clears it.
                    currentEvent = intent.event
                    // participation_status 先 trim 并转小写再判断
                    val participationStatus = intent.event.participationStatus?.trim()?.lowercase()
                    val starDreamId = intent.event.starDreamId
                    if (participationStatus == "in_progress" && starDreamId != null && starDreamId > 0) {
                        // 已有参与中的 star_dream，按其 id 做冲突检查
                        jumpToStarDreamByConflictCheck(starDreamId)
                    } else {
                        jumpToStarDreamByConflictCheck(intent.event.eventId)
                    }
                }
                StarDreamSceneIntent.ConfirmSwitch -> {
                    // A farewell reason is asked for only when the check demanded one and at least
                    // one option exists; otherwise the switch goes ahead with a null reason code.
                    // Each option maps reasonCode and label into a FarewellOption.
                    if (needFarewell) {
                        val switchableCharacters = farewellReasonOptions
                            ?.map { FarewellOption(it.reasonCode, it.label) }
                            ?.takeIf { it.isNotEmpty() }
                        if (switchableCharacters != null) {
                            sendEvent(StarDreamSceneUiEvent.ShowFarewellChoiceDialog(conflictCharacterNames, ArrayList(switchableCharacters)))
                        } else {
                            switchToNewDream(null)
                        }
                    } else {
                        switchToNewDream(null)
                    }
                }
                is StarDreamSceneIntent.SwitchToNewDream -> switchToNewDream(intent.name)
                StarDreamSceneIntent.DismissExpireDialog ->
                    setState {
                        copy(
                            showExpired = false,
                            expireHintText = "",
                            expireJumpTarget = null
                        )
                    }

                StarDreamSceneIntent.ConfirmExpireJump -> {
                    setState {
                        copy(
                            showExpired = false,
                            expireHintText = "",
                            expireJumpTarget = null
                        )
                    }
                }
            }
        }
    }

    /**
     * Both overloads share one flow: run the repository conflict check, toast the error message
     * (or the generic failure text when it is blank) if the flow's Result failed, and otherwise
     * hand the response to handleConflictCheckResult.
     */
    suspend fun jumpToStarDreamByConflictCheck(eventId: Long) {
        val conflictRsp = starDreamRepository.conflictCheck(eventId).first()
        val conflictError = conflictRsp.exceptionOrNull()
        if (conflictError != null) {
            val fallback = Utils.getFormattedString(StringResources.request_failed_toast)
            val message = conflictError.message?.takeIf { it.isNotBlank() } ?: fallback
            sendEvent(StarDreamSceneUiEvent.ShowToast(message, false))
            return
        }
        handleConflictCheckResult(conflictRsp.getOrThrow())
    }

    suspend fun jumpToStarDreamByConflictCheck(starDreamId: String?) {
        // A null or blank id is refused with the invalid-id toast before any request is made.
        val targetId = starDreamId?.takeIf { it.isNotBlank() }
        if (targetId == null) {
            sendEvent(
                StarDreamSceneUiEvent.ShowToast(
                    Utils.getFormattedString(StringResources.stardream_detail_invalid_id)
                )
            )
            return
        }
        val conflictRsp = starDreamRepository.conflictCheck(targetId).first()
        val conflictError = conflictRsp.exceptionOrNull()
        if (conflictError != null) {
            val fallback = Utils.getFormattedString(StringResources.request_failed_toast)
            val message = conflictError.message?.takeIf { it.isNotBlank() } ?: fallback
            sendEvent(StarDreamSceneUiEvent.ShowToast(message, false))
            return
        }
        handleConflictCheckResult(conflictRsp.getOrThrow())
    }

    /**
     * Locked means a status other than 1 with auto-renew off. For example, status 1 is unlocked,
     * and any other status with auto-renew on is also unlocked. If the lookup throws or yields
     * null, the locked flag already in state is kept.
     */
    suspend fun queryMemberLocked(): Boolean {
        val memberStatus = runCatching {
            memberReminderManager.getCurrentMemberStatus(forceRefresh = false)
        }.getOrNull()
        return if (memberStatus != null) {
            memberStatus.status != 1 && !memberStatus.autoRenewOn
        } else {
            viewState.value.isMemberLocked
        }
    }

    /**
     * A null ConflictInfo, as from a conflict response without a body, becomes the generic failure
     * toast instead of a dialog.
     */
    fun showConflictDialog(info: ConflictInfo?) {
        if (info == null) {
            sendEvent(
                StarDreamSceneUiEvent.ShowToast(
                    message = Utils.getFormattedString(StringResources.request_failed_toast),
                    false
                )
            )
            return
        }
        sendEvent(StarDreamSceneUiEvent.ShowStarDreamConflictDialog(info))
    }

    /**
     * Asks the repository to switch from the conflicting dream to the stored event, then opens the
     * resulting session.
     */
    suspend fun switchToNewDream(name: String?) {
        val targetEvent = currentEvent
        // currentDreamId is set only by a conflict result and currentEvent only by
        // EventPrimaryAction. Without both, as after CloseConflictDialog, the switch is refused.
        if (currentDreamId <= 0L || targetEvent == null) {
            sendEvent(
                StarDreamSceneUiEvent.ShowToast(
                    message = "操作失败，请稍后重试",
                    false
                )
            )
            return
        }

        // When the event lists no participants, the main character alone is used: [] with
        // mainCharacterId 7 gives [7]. With neither, the switch is refused.
        val participantCharacterIds = targetEvent.participantCharacterIds.ifEmpty {
            val mainId = targetEvent.mainCharacterId
            if (mainId != null) listOf(mainId.toLong()) else emptyList()
        }
        if (participantCharacterIds.isEmpty()) {
            sendEvent(
                StarDreamSceneUiEvent.ShowToast(
                    message = "角色信息缺失，无法切换",
                    false
                )
            )
            return
        }

        try {
            // name is sent as the farewell reason code. The old dream is the one reported by the
            // conflict check, and the new one is described by the stored event's characters and
            // event id.
            val switchResult = starDreamRepository.switchStarDream(
                StarDreamSwitchReq(
                    oldStarDreamId = currentDreamId,
                    farewellReasonCode = name,
                    newInviteSource = "map",
                    newCharacterIds = participantCharacterIds,
                    mapEventId = targetEvent.eventId
                )
            ).first()

            val switchRsp = switchResult.getOrNull()
            // A failed Result and an unsuccessful response both end here; the server message is
            // shown when present.
            if (switchRsp == null || !switchRsp.isSuccess) {
                sendEvent(StarDreamSceneUiEvent.ShowToast(
                    message = switchRsp?.message ?: "切换星梦失败",
                    false
                ))
                return
            }

            // Switch state is cleared as soon as the switch succeeds, before navigation, so a
            // repeated confirm is refused instead of sending the same switch again.
            currentDreamId = 0L
            currentEvent = null
            needFarewell = false
            farewellReasonOptions = null
            conflictCharacterNames = ""

            val switchSessionId = (switchRsp.data as StarDreamInviteAcceptRsp?)?.sessionId
            // getCurrent is queried only when the switch response carries no session id, and its
            // session id serves as the fallback.
            val fallbackSessionId = if (switchSessionId == null) {
                val currentRsp = starDreamRepository.getCurrent().first().getOrNull()
                (currentRsp?.data as StarDreamCurrentVo?)?.sessionId
            } else {
                null
            }
            val finalSessionId = switchSessionId ?: fallbackSessionId

            if (!finalSessionId.isNullOrBlank()) {
                // The opening details still come from the switch response even when the session id
                // came from getCurrent. With no switch data, needGenerateOpening is false and
                // navigation is immediate.
                val acceptRsp = switchRsp.data as StarDreamInviteAcceptRsp?
                enterStarDreamAfterOpeningReady(
                    starDreamId = acceptRsp?.starDreamId,
                    sessionId = finalSessionId,
                    needGenerateOpening = acceptRsp?.needGenerateOpening == true
                )
                return
            }

            sendEvent(
                StarDreamSceneUiEvent.ShowToast(
                    message = "进入星梦失败，请稍后重试",
                    false
                )
            )
        } catch (_: Exception) {
            // Any exception from the requests or the opening wait ends in the network-error toast.
            sendEvent(
                StarDreamSceneUiEvent.ShowToast(
                    message = "网络异常",
                    false
                )
            )
        }
    }

    /** A later page is appended to the existing list; an event already listed keeps its place. */
    private fun mergeEvents(existing: List<StarDreamEventVo>, incoming: List<StarDreamEventVo>): List<StarDreamEventVo> =
        (existing + incoming).distinctBy { it.eventId }

    /**
     * Returns true as soon as the opening reports success, and toasts and returns false on failure
     * or timeout.
     */
    suspend fun waitOpeningReady(starDreamId: Long): Boolean {
        // The delay comes before each query, so the first check happens after 2 s and 60 queries
        // span about 120 s. A failed request, or any status other than success or failed, just
        // waits for the next round.
        repeat(OPENING_READY_MAX_ROUNDS) {
            delay(OPENING_READY_POLL_INTERVAL_MILLIS)
            val openingResult = starDreamRepository.getOpening(starDreamId).first()
            val rsp = openingResult.getOrNull()?.data as StarDreamOpeningRsp?
            when (rsp?.status) {
                OPENING_STATUS_SUCCESS -> return true
                OPENING_STATUS_FAILED -> {
                    // A failed opening shows the server's failMessage, or the default
                    // generation-failed text when it is null.
                    sendEvent(
                        StarDreamSceneUiEvent.ShowToast(
                            message = rsp.failMessage
                                ?: Utils.getFormattedString(StringResources.planet_find_character_generate_failed),
                            false
                        )
                    )
                    return false
                }
            }
        }
        // Reached only after every round passed with neither success nor failure.
        sendEvent(
            StarDreamSceneUiEvent.ShowToast(
                message = Utils.getFormattedString(StringResources.planet_find_character_opening_timeout),
                false
            )
        )
        return false
    }

    companion object {
        /**
         * Compared against statuses that were trimmed and lowercased, and also sent as the
         * participation filter when the member is locked.
         */
        private const val PARTICIPATION_STATUS_IN_PROGRESS = "in_progress"
        private const val OPENING_STATUS_SUCCESS = "success"
        private const val OPENING_STATUS_FAILED = "failed"
        private const val OPENING_READY_MAX_ROUNDS = 60
        private const val OPENING_READY_POLL_INTERVAL_MILLIS = 2000L
        /**
         * Number of events requested per page, for both the first and the later pages.
         */
        private const val PAGE_SIZE = 20
    }
}
