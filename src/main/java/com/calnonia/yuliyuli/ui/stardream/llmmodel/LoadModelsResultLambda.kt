/*
 * Turns the result of the model-list request into state and effects. On a successful reply with
 * data, it maps each server item into an LLMModel, picks the selected preset, and applies one
 * reducer holding both. A reply that failed or has no data, and a result that failed outright,
 * each go to a different fallback reducer and show a toast.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.StarDreamLlmModelsData
import com.calnonia.yuliyuli.ui.shell.ShellActionCallback
import androidx.compose.foundation.gestures.k_2

class LoadModelsResultLambda(
    private val resultValue: Result<Any?>,
    private val viewModel: LLMModelViewModel
) {
    suspend operator fun invoke() {
        if (resultValue.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked first; the cast fails
            // with an exception if the value is not an ApiResponse.
            val response = resultValue.getOrThrow() as ApiResponse<*>
            val data = response.data as StarDreamLlmModelsData?
            if (response.isSuccess() && data != null) {
                // Missing text fields become empty strings and a missing token unit becomes 10000,
                // so the UI model has no nulls for these fields; lockedText passes through
                // unchanged.
                val mappedModels = data.models.map { item ->
                    LLMModel(
                        presetId = item.presetId,
                        displayName = item.displayName ?: "",
                        description = item.description ?: "",
                        costText = item.costText ?: "",
                        billingMode = item.billingMode,
                        tokenUnit = item.tokenUnit ?: 10000,
                        isMemberExclusive = item.memberExclusiveStarDreamPreset,
                        enabled = item.enabled,
                        locked = item.locked,
                        lockedText = item.lockedText
                    )
                }

                // The first model flagged as selected wins, and the server's current preset is
                // used only when none is flagged. For example, with B and C both flagged, B's id
                // is used. With none flagged and no current preset, the selection is null.
                val selected = data.models.firstOrNull { it.selected }?.presetId
                    ?: data.currentPresetId

                val reducer =
                    k_2(
                        data,
                        mappedModels,
                        selected,
                        25
                    )
                viewModel.setState(reducer)
            } else {
                // An unsuccessful reply, or one without data, shows the server's message when
                // there is one, and otherwise a fixed fallback message.
                viewModel.setState(
                    ShellActionCallback(
                        25
                    )
                )
                viewModel.sendEffect(
                    ShowToast(
                        response.message ?: "\u52a0\u8f7d\u5931\u8d25"
                    )
                )
            }
        } else {
            // Here the request itself failed, so there is no server message and the fixed toast is
            // always shown.
            viewModel.setState(
                ShellActionCallback(
                    26
                )
            )
            viewModel.sendEffect(
                ShowToast(
                    "\u52a0\u8f7d\u5931\u8d25"
                )
            )
        }
    }
}
