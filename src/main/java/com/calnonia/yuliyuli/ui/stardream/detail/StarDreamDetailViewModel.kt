/*
 * Runs a star dream detail screen. Each UI intent enters handleIntent, which handles it in its own
 * coroutine on viewModelScope. The handlers load the detail through the repository, copy it into
 * state and send one-off events for navigation, toasts and the entry loading overlay. Entering a
 * dream runs a conflict check first. Then comes either the conflict dialog and a later switch, or
 * an optional wait for the opening to be generated, and only then the chat page opens. Private
 * fields carry the current id, the conflicting dream id kept between the dialog and the switch,
 * and flags that stop entry, exposure marking and exposure tracking from repeating.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl
import com.calnonia.yuliyuli.data.bean.StarDreamDetail
import com.calnonia.yuliyuli.data.bean.StarDreamSwitchReq
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.util.Utils

/**
 * analyticsRepository and entrySource are internal rather than private, and this instance is
 * handed to TrackDetailExposureStep when exposure is tracked.
 */
@HiltViewModel
class StarDreamDetailViewModel @Inject constructor(
    private val starDreamRepository: StarDreamRepositoryImpl,
    private val reportPageUrlProvider: ReportPageUrlProvider,
    internal val analyticsRepository: AnalyticsRepositoryImpl
) : BaseViewModel<StarDreamDetailState, StarDreamDetailEvent>() {

    override fun createInitialState() = StarDreamDetailState()
    /**
     * Stored by enterDream even when blank. RetryDetail reloads with it, and switchToNewDream
     * sends it as mapEventId.
     */
    private var dreamId: String? = null
    /**
     * 0 means no pending dream. It is set by the conflict check or by RememberPendingDream and
     * cleared only after a successful switch.
     */
    private var pendingDreamId: Long = 0L
    internal var entrySource: String? = null
    /**
     * Once true, applyDetailSuccess skips exposure tracking until the ExposureTracked intent sets
     * it back to false.
     */
    private var exposureTracked: Boolean = false
    /**
     * While true, further EnterDream or SwitchToNewDream intents are dropped without a toast.
     */
    private var entryInProgress: Boolean = false
    /**
     * loadDetail resets this, so markExposed fires once per full load but not again on silent
     * reloads.
     */
    private var detailApplied: Boolean = false

    private suspend fun enterDream(dreamId: String?, source: String?) {
        this.dreamId = dreamId
        this.entrySource = source
        // A null or blank id goes straight to the error page with no request, but the id is still
        // written to state.
        if (dreamId.isNullOrBlank()) {
            updateState {
                it.copy(
                    dreamId = dreamId,
                    loadState = PageState.ERROR,
                    errorMessage = Utils.getFormattedString(StringResources.stardream_detail_invalid_id)
                )
            }
            return
        }
        updateState { it.copy(dreamId = dreamId) }
        loadDetail(dreamId)
    }

    fun handleIntent(intent: StarDreamDetailIntent) {
        // Each intent gets its own coroutine, so intents can overlap. Only the two entry intents
        // are serialized, through entryInProgress.
        viewModelScope.launch {
            when (intent) {
                is StarDreamDetailIntent.Init -> enterDream(intent.dreamId, intent.source)

                is StarDreamDetailIntent.EnterDream -> {
                    withEntryLoading { jumpToStarDreamByConflictCheck(intent.dreamId) }
                }

                is StarDreamDetailIntent.ApplyDetail -> applyDetailSuccess(intent.detail)
                // Clearing the flag lets the next applied detail run exposure tracking again.
                StarDreamDetailIntent.ExposureTracked -> exposureTracked = false
                StarDreamDetailIntent.ReportDream -> handleReportClicked()
                StarDreamDetailIntent.RefreshSceneOpening -> refreshSceneOpening()
                StarDreamDetailIntent.RetryDetail -> {
                    // Retry is ignored until Init has stored an id.
                    val id = dreamId ?: return@launch
                    loadDetail(id)
                }

                StarDreamDetailIntent.SwitchToNewDream -> withEntryLoading { switchToNewDream() }
                StarDreamDetailIntent.ReloadDetailSilently -> reloadDetailSilently()
                is StarDreamDetailIntent.RememberPendingDream -> pendingDreamId = intent.dreamId
                StarDreamDetailIntent.Dismiss, StarDreamDetailIntent.OnBackBubblePageClick -> sendEvent(CloseStarDreamDetailPage)
                StarDreamDetailIntent.DismissSettingsPanel -> updateState { it.copy(isSettingsDrawerVisible = false) }
                is StarDreamDetailIntent.ClickParticipant -> sendEvent(NavigateToRoleDetail(intent.participant.characterId))
            }
        }
    }

    // Shows the entry loading, runs the block with a 150 s timeout and reports failure or timeout.
    private suspend fun withEntryLoading(block: suspend () -> Unit) {
        // Ignores the call while another entry is running, so the overlay is not shown twice.
        if (entryInProgress) return
        entryInProgress = true
        sendEvent(
            ShowEntryLoading(
                Utils.getFormattedString(StringResources.chat_star_dream_intro_entering)
            )
        )
        try {
            // withTimeoutOrNull gives null when 150 s pass and true when the block returns. Early
            // returns inside the block count as completed, because those paths show their own
            // toasts.
            val completed = withTimeoutOrNull(150_000L) {
                block()
                true
            }
            if (completed != true) {
                sendEvent(
                    ShowToast(
                        Utils.getFormattedString(StringResources.request_failed_toast),
                        false
                    )
                )
            }
        } catch (_: Exception) {
            sendEvent(
                ShowToast(
                    Utils.getFormattedString(StringResources.request_failed_toast),
                    false
                )
            )
        } finally {
            // Runs on every exit path, including timeouts and early returns, so the overlay is
            // always hidden and the next entry is allowed again.
            entryInProgress = false
            sendEvent(HideEntryLoading)
        }
    }

    private fun showConflict(info: ConflictInfo?) {
        // Without conflict details there is nothing to show in the dialog, so a generic failure
        // toast is shown instead.
        if (info == null) {
            sendEvent(ShowToast(Utils.getFormattedString(StringResources.request_failed_toast), false))
            return
        }
        sendEvent(ShowStarDreamConflictDialog(info))
    }

    private suspend fun jumpToStarDreamByConflictCheck(dreamId: String?) {
        if (dreamId.isNullOrBlank()) {
            sendEvent(
                ShowToast(
                    Utils.getFormattedString(StringResources.stardream_detail_invalid_id),
                    null
                )
            )
            return
        }
        // Only the first emission of the flow is used. A failed Result shows its message, or the
        // default failure text when the message is null or blank.
        val envelope = starDreamRepository.conflictCheck(dreamId).first().getOrElse { error ->
            sendEvent(
                ShowToast(
                    (error.message ?: "").ifBlank { Utils.getFormattedString(StringResources.request_failed_toast) },
                    false
                )
            )
            return
        }
        val response = envelope
        // 1308: the scene has expired
        if (response.code == 1308) {
            sendEvent(
                ShowToast(
                    (response.message ?: "").ifBlank {
                        Utils.getFormattedString(StringResources.stardream_scene_expire_hint)
                    },
                    false
                )
            )
            return
        }
        val rsp = response.data
        // 1301: another star dream is in progress
        if (response.code == 1301) {
            // The conflicting id is kept (0 when absent) so that a later SwitchToNewDream knows
            // which dream to switch.
            pendingDreamId = rsp?.conflictDreamId ?: 0L
            showConflict(rsp?.toConflictInfo())
            return
        }
        // A conflict flagged inside an otherwise normal response is handled the same way as code
        // 1301.
        if (rsp?.hasConflict == true) {
            pendingDreamId = rsp.conflictDreamId ?: 0L
            showConflict(rsp.toConflictInfo())
            return
        }
        val sessionId = rsp?.sessionId
        // The expiry and conflict checks above run before this success check, so they take effect
        // whatever isSuccess says.
        if (!response.isSuccess || sessionId.isNullOrBlank()) {
            sendEvent(
                ShowToast(
                    (response.message ?: "").ifBlank {
                        Utils.getFormattedString(StringResources.request_failed_toast)
                    },
                    false
                )
            )
            return
        }
        // starDreamId may be null here. It is only needed when an opening has to be generated.
        enterStarDreamAfterOpeningReady(
            starDreamId = rsp?.starDreamId,
            sessionId = sessionId,
            needGenerateOpening = rsp?.needGenerateOpening == true
        )
    }

    private suspend fun switchToNewDream() {
        val currentDetail = uiState.value.detail
        val newDreamId = pendingDreamId
        // Switching needs both the remembered conflicting id and a loaded detail.
        if (newDreamId <= 0L || currentDetail == null) {
            sendEvent(ShowToast("操作失败，请稍后重试", false))
            return
        }
        // The new dream reuses the character ids of the current detail's participants. An empty
        // list stops the switch with a toast.
        val selectedCharacterIds = currentDetail.participants
            .map { it.characterId }
            .takeIf { it.isNotEmpty() }
            ?: run {
                sendEvent(ShowToast("角色信息缺失，无法切换", false))
                return
            }
        try {
            val envelope = starDreamRepository.switchStarDream(
                StarDreamSwitchReq(
                    oldStarDreamId = newDreamId,
                    newInviteSource = "map",
                    newCharacterIds = selectedCharacterIds,
                    mapEventId = dreamId
                )
            ).first().getOrNull()
            // A failed Result becomes null through getOrNull and is reported like an unsuccessful
            // response.
            if (envelope == null || !envelope.isSuccess) {
                sendEvent(ShowToast(envelope?.message ?: "切换星梦失败", false))
                return
            }
            // The id is cleared only after success, so a failed switch can be retried with the
            // same pending id.
            pendingDreamId = 0L
            val data = envelope.data
            // When the switch response has no session id, the session of the current dream is
            // fetched instead.
            val sessionId = data?.sessionId
                ?: starDreamRepository.getCurrent().first().getOrNull()?.data?.sessionId
            if (sessionId.isNullOrBlank()) {
                sendEvent(ShowToast("进入星梦失败，请稍后重试", false))
                return
            }
            enterStarDreamAfterOpeningReady(
                starDreamId = data?.starDreamId,
                sessionId = sessionId,
                needGenerateOpening = data?.needGenerateOpening == true
            )
        } catch (_: Exception) {
            sendEvent(ShowToast("网络异常", false))
        }
    }

    private suspend fun handleReportClicked() {
        val detail = uiState.value.detail
        val storyId = detail?.eventId
        // storyId may be null. A null or blank url shows the unavailable toast instead of
        // navigating.
        val url = reportPageUrlProvider.buildReportPageUrlForStarDream(storyId)
        if (!url.isNullOrBlank()) {
            sendEvent(JumpToReportPage(url))
        } else {
            sendEvent(ShowToast("举报功能暂不可用", false))
        }
    }

    private suspend fun enterStarDreamAfterOpeningReady(
        starDreamId: Long?,
        sessionId: String,
        needGenerateOpening: Boolean
    ) {
        if (needGenerateOpening) {
            // When an opening is needed but the id is missing or not positive, the method returns
            // without a toast or navigation, and only the overlay is hidden.
            val newStarDreamId = starDreamId?.takeIf { it > 0L } ?: return
            // Waits up to 60 polls of 2 s each, 120 s of delay in total.
            val openingReady = waitOpeningReady(newStarDreamId)
            if (!openingReady) return
        }
        sendEvent(GotoStarDreamChatPage(sessionId))
    }

    private fun applyDetailSuccess(detail: StarDreamDetail) {
        // Picks the first non-blank of four fields. For example, a blank sceneOverview with
        // sceneDesc "x" gives "x", and all four blank or null give "".
        val displayDescription = detail.sceneOverview
            ?.takeIf { it.isNotBlank() }
            ?: detail.sceneDesc?.takeIf { it.isNotBlank() }
            ?: detail.description?.takeIf { it.isNotBlank() }
            ?: detail.intro?.takeIf { it.isNotBlank() }
            .orEmpty()
        updateState {
            it.copy(
                loadState = PageState.SUCCESS,
                detail = detail,
                displayDescription = displayDescription,
                errorMessage = null
            )
        }
        if (!detailApplied) {
            detailApplied = true
            // Exposure is marked 2 s later in a separate coroutine, which is cancelled if the
            // ViewModel is cleared within that delay.
            viewModelScope.launch { delay(2000); starDreamRepository.markExposed(detail.eventId.orEmpty()).first() }
        }
        if (!exposureTracked) {
            exposureTracked = true
            // Tracking runs in its own coroutine, so state is already updated and this method does
            // not wait for it.
            viewModelScope.launch { TrackDetailExposureStep(detail, this@StarDreamDetailViewModel).run() }
        }
    }

    private suspend fun loadDetail(dreamId: String) {
        detailApplied = false
        // Clears any earlier error message so the loading page does not keep old text.
        updateState { it.copy(loadState = PageState.LOADING, errorMessage = null) }
        val observeEnvelope = starDreamRepository.getStarDreamDetail(dreamId).first()
            .getOrElse { error ->
                showDetailError(error.message)
                return
            }
        // An unsuccessful envelope and a successful one without data both lead to the error page
        // with the envelope message.
        val observeData = observeEnvelope.takeIf { it.isSuccess }?.data
        if (observeData != null) applyDetailSuccess(observeData) else showDetailError(observeEnvelope.message)
    }

    private fun showDetailError(message: String?) {
        val text = message ?: ""
        updateState {
            it.copy(
                loadState = PageState.ERROR,
                errorMessage = text.ifBlank { Utils.getFormattedString(StringResources.page_state_default_error_hint) }
            )
        }
    }

    private suspend fun refreshSceneOpening() {
        val current = uiState.value
        val dreamId = current.dreamId
        // Skips the refresh when there is no id, the page has not loaded, or a refresh is already
        // running, so requests do not overlap.
        if (dreamId.isNullOrBlank() ||
            current.loadState != PageState.SUCCESS ||
            current.sceneOpeningLoading
        ) {
            return
        }

        updateState { it.copy(sceneOpeningLoading = true) }
        val result = starDreamRepository.refreshSceneOpening(dreamId).first()
        // The loading flag is cleared before the result is checked, so success and failure both
        // reset it.
        updateState { it.copy(sceneOpeningLoading = false) }
        val rsp = result.getOrElse { error ->
            sendEvent(
                ShowToast(
                    error.message?.takeIf { it.isNotBlank() }
                        ?: Utils.getFormattedString(StringResources.page_state_default_error_hint),
                    false
                )
            )
            return
        }
        val data = rsp.data
        if (!rsp.isSuccess || data == null) {
            sendEvent(
                ShowToast(
                    rsp.message?.takeIf { it.isNotBlank() }
                        ?: Utils.getFormattedString(StringResources.page_state_default_error_hint),
                    false
                )
            )
            return
        }
        updateState { it.copy(sceneOpeningEffect = data) }
    }

    private suspend fun reloadDetailSilently() {
        val current = uiState.value
        val dreamId = current.dreamId
        // Only refreshes a page that has already loaded. No loading state is shown, and any
        // failure leaves the current content in place.
        if (dreamId.isNullOrBlank() || current.loadState != PageState.SUCCESS) return
        val envelope = starDreamRepository.getStarDreamDetail(dreamId).first()
            .getOrNull() ?: return
        val detail = envelope.takeIf { it.isSuccess }?.data ?: return
        // detailApplied stays true here, so exposure is not marked again. Tracking repeats only if
        // ExposureTracked has cleared its flag.
        applyDetailSuccess(detail)
    }

    // Polls the opening status every 2 s, up to 60 times.
    private suspend fun waitOpeningReady(dreamId: Long): Boolean {
        // Each poll starts after its delay, so the first check comes 2 s in. Request time adds to
        // the 120 s of delays.
        repeat(60) {
            delay(2000)
            // A failed request, missing data or any other status counts as not ready, and polling
            // goes on.
            val envelope = starDreamRepository.getOpening(dreamId).first()
                .getOrNull()
            val opening = envelope?.data
            when (opening?.status) {
                "success" -> return true
                "failed" -> {
                    sendEvent(
                        ShowToast(
                            opening?.failMessage
                                ?: Utils.getFormattedString(StringResources.planet_find_character_generate_failed),
                            false
                        )
                    )
                    return false
                }

                else -> Unit
            }
        }

        // Reached only after all 60 polls end without a success or failed status.
        sendEvent(
            ShowToast(
                Utils.getFormattedString(StringResources.planet_find_character_opening_timeout),
                false
            )
        )
        return false
    }
}
