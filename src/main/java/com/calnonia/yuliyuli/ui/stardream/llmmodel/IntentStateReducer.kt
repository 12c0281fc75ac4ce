/*
 * Copies LLMModelState with selectedPresetId from the intent, cast to SelectModelEvent; every mode
 * value gives the same copy, and other intents throw ClassCastException.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

internal class IntentStateReducer
internal constructor(val intent: LLMModelUiEvent, val mode: Int) : (LLMModelState) -> LLMModelState {
    override operator fun invoke(receiver: LLMModelState): LLMModelState =
        when (mode) {
            0 ->
                receiver.copy(selectedPresetId = (intent as SelectModelEvent).presetId)
            else ->
                receiver.copy(selectedPresetId = (intent as SelectModelEvent).presetId)
        }
}
