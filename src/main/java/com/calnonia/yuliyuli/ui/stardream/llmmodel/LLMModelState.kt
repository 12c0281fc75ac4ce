/*
 * Holds the view state of the model-selection screen: the loading flag, dream and session ids, the
 * model list, the current and selected presets, the member's free count and expiry, and any
 * pending switch confirmation with its target preset.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import mvi.ViewState

data class LLMModelState(
    val isLoading: Boolean,
    val starDreamId: Long?,
    val sessionId: String?,
    val models: List<LLMModel>,
    val currentPresetId: Long?,
    val selectedPresetId: Long?,
    val remainingStarDreamFreeCount: Int,
    val memberExpired: Boolean,
    val pendingConfirm: SwitchConfirmPrompt?,
    val pendingTargetPresetId: Long?
) : ViewState {
    /**
     * Builds a state that is not loading, with no dream or session id, a free count of zero and no
     * pending confirmation; only the models, both preset ids and the expiry flag come from the
     * caller.
     */
    constructor(
        i: Int,
        currentPresetId: Long?,
        selectedPresetId: Long?,
        models: List<LLMModel>,
        expired: Boolean
    ) : this(
        isLoading = false,
        starDreamId = null,
        sessionId = null,
        models = models,
        currentPresetId = currentPresetId,
        selectedPresetId = selectedPresetId,
        remainingStarDreamFreeCount = 0,
        memberExpired = expired,
        pendingConfirm = null,
        pendingTargetPresetId = null
    )
}
