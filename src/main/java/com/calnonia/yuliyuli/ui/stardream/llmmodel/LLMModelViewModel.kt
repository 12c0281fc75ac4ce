/*
 * Drives the model-selection screen for one star dream: handleIntent reads the current state,
 * updates it and starts repository flows in viewModelScope. loadModels fills the list and sets
 * both the active and selected preset, while selectPreset asks the server to switch and then
 * stores a confirmation prompt, commits the switch and closes the screen, or reverts the
 * selection. isLoading is raised before each request and cleared on every outcome, and selections
 * are dropped while it is set. One-off effects such as toasts, navigation and closing go out
 * through emitEvent, apart from state.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.data.member.repository.MemberRepository
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.data.bean.StarDreamLlmSelectReq
import com.calnonia.yuliyuli.ui.shell.ShellActionCallback
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mvi.BaseViewModel

@HiltViewModel
class LLMModelViewModel
@Inject
constructor(
    private val starDreamRepository: StarDreamRepositoryImpl,
    private val memberRepository: MemberRepository,
) : BaseViewModel<LLMModelState, LLMModelEvent>() {
    // No star dream id exists yet; InitializeEvent supplies it through loadModels.
    override fun createInitialState(): LLMModelState =
        LLMModelState(
            starDreamId = null,
            sessionId = null,
            models = emptyList(),
            memberExpired = false,
            isLoading = false,
            currentPresetId = null,
            selectedPresetId = null,
            remainingStarDreamFreeCount = 0,
            pendingConfirm = null,
            pendingTargetPresetId = null,
        )

    private fun emitEvent(event: LLMModelEvent) = sendEffect(event)

    fun handleIntent(intent: LLMModelUiEvent) {
        when (intent) {
            is InitializeEvent -> {
                // List and member status load in separate coroutines, so either may finish first.
                loadModels(intent.starDreamId)
                loadMemberStatus()
            }
            is SelectModelEvent -> {
                val current = state.value
                val starDreamId = current.starDreamId
                // Until loadModels has stored the id no switch request can be built, so the tap is
                // rejected with a toast.
                if (starDreamId == null) {
                    emitEvent(ShowToast("缺少星梦ID，无法切换"))
                    return
                }
                // Ignore selection while a request is in flight.
                if (current.isLoading) return
                // A different preset is marked selected at once and sent to the server; e.g.
                // current 5, tap 7: selected is 7 until the reply commits it, asks for
                // confirmation or reverts to 5.
                if (current.currentPresetId != intent.presetId) {
                    updateState { IntentStateReducer(intent, 1)(it) }
                    selectPreset(starDreamId = starDreamId, presetId = intent.presetId, skipConfirm = false)
                    return
                }
                // Re-tapping the active preset only sets the selection and sends no request.
                updateState { IntentStateReducer(intent, 0)(it) }
            }

            is ConfirmSwitchEvent -> {
                val current = state.value
                val starDreamId = current.starDreamId
                val targetPresetId = current.pendingTargetPresetId
                // With no stored target there is nothing to confirm, so the event is ignored.
                if (starDreamId == null || targetPresetId == null) return
                updateState { copy(pendingConfirm = null) }
                // skipConfirm true is sent as forceSwitch and also bypasses the needConfirm
                // branch, so the prompt is not shown again.
                selectPreset(
                    starDreamId = starDreamId,
                    presetId = targetPresetId,
                    skipConfirm = true,
                )
            }

            is OpenMemberCenterEvent -> {
                // Without a debug config the production environment is used.
                val isTestEnvironment = ChatAction.debugManager?.isUseTestEnvironment() ?: false
                // Chooses the test or production member-center URL from the debug flag; opening it
                // is left to the screen.
                emitEvent(
                    NavigateToMemberCenter(
                        if (isTestEnvironment) {
                            "http://test.app.example/xfe-member?_fullscreen=1"
                        } else {
                            "https://app.example/xfe-member?_fullscreen=1"
                        }
                    )
                )
            }
            is CancelSwitchEvent -> {
                val current = state.value
                // Drops prompt and target and puts the selection back on the active preset.
                updateState { current.copy(pendingConfirm = null, pendingTargetPresetId = null, selectedPresetId = current.currentPresetId) }
            }
            is BackEvent -> {
                emitEvent(CloseScreen)
            }

            is ScreenResume -> {
                // A resume before initialization does nothing, since there is no id to reload.
                val starDreamId = state.value.starDreamId ?: return
                loadModels(starDreamId)
                loadMemberStatus()
            }
        }
    }

    private fun loadMemberStatus() {
        viewModelScope.launch {
            // Expired only when the status code is 2; a failed result or missing data counts as
            // not expired.
            val memberExpired = memberRepository.getMemberStatus().first().getOrNull()?.data?.status == 2
            updateState { it.copy(memberExpired = memberExpired) }
        }
    }

    fun loadModels(starDreamId: Long) {
        // The id is stored first so later selections and resumes can use it; isLoading blocks
        // selection until this load succeeds or fails.
        updateState { it.copy(starDreamId = starDreamId, isLoading = true) }
        starDreamRepository
            .getLlmModels(starDreamId = starDreamId)
            .onEach { envelope ->
                val response = envelope.getOrThrow()
                // A non-success response or null data becomes an exception, skipping the update
                // and reaching catch.
                val result = response.data?.takeIf { response.isSuccess() } ?: throw IllegalStateException(response.message)
                // A missing tokenUnit becomes 10000.
                val models =
                    result.models.map { vo ->
                        LLMModel(
                            presetId = vo.presetId,
                            name = vo.displayName.orEmpty(),
                            desc = vo.description.orEmpty(),
                            costText = vo.costText.orEmpty(),
                            billingMode = vo.billingMode,
                            tokenUnit = vo.tokenUnit ?: 10000,
                            memberExclusive = vo.memberExclusiveStarDreamPreset,
                            enabled = vo.enabled,
                            locked = vo.locked,
                            lockedText = vo.lockedText,
                        )
                    }
                // Selection is reset to the server's current preset, discarding any unconfirmed
                // choice.
                updateState {
                    it.copy(
                        sessionId = result.sessionId,
                        models = models,
                        currentPresetId = result.currentPresetId,
                        selectedPresetId = result.currentPresetId,
                        isLoading = false,
                    )
                }
            }
            .catch { e ->
                updateState { copy(isLoading = false, selectedPresetId = currentPresetId) }
                // Falls back to a fixed load-failure text when the exception has no message.
                emitEvent(ShowToast(e.message ?: "加载模型列表失败"))
            }
            .launchIn(viewModelScope)
    }

    fun selectPreset(starDreamId: Long, presetId: Long, skipConfirm: Boolean) {
        updateState { copy(isLoading = true) }
        starDreamRepository
            .selectLlmPreset(
                starDreamId = starDreamId,
                request = StarDreamLlmSelectReq(presetId = presetId, forceSwitch = skipConfirm),
            )
            .onEach { envelope ->
                val response = envelope.getOrThrow()
                val result = response.data?.takeIf { response.isSuccess() } ?: throw IllegalStateException(response.message)
                // Target and prompt are stored for the dialog; ConfirmSwitchEvent resends with
                // forceSwitch, CancelSwitchEvent restores the selection.
                if (result.needConfirm && !skipConfirm) {
                    updateState {
                        it.copy(
                            isLoading = false,
                            pendingTargetPresetId = presetId,
                            pendingConfirm =
                                SwitchConfirmPrompt(
                                    title = result.switchConfirmPrompt?.title.orEmpty(),
                                    message = result.switchConfirmPrompt?.message.orEmpty(),
                                    confirmText = result.switchConfirmPrompt?.confirmText.orEmpty(),
                                    cancelText = result.switchConfirmPrompt?.cancelText.orEmpty(),
                                ),
                        )
                    }
                } else if (result.switched) {
                    updateState {
                        it.copy(
                            isLoading = false,
                            currentPresetId = presetId,
                            selectedPresetId = presetId,
                        )
                    }
                    // ModelSelectedSuccess is sent before CloseScreen.
                    emitEvent(ModelSelectedSuccess(presetId))
                    emitEvent(CloseScreen)
                } else {
                    // Neither confirmation nor a switch: the selection falls back to the active
                    // preset.
                    updateState { copy(isLoading = false, selectedPresetId = currentPresetId) }
                }
            }
            .catch { e ->
                updateState { copy(isLoading = false, selectedPresetId = currentPresetId) }
                // A null message clears loading without any toast.
                e.message?.let { emitEvent(ShowToast(it)) }
            }
            .launchIn(viewModelScope)
    }

}
