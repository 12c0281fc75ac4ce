/*
 * Turns the result of a preset-switch request into state and effects. A successful reply either
 * asks for confirmation, reports a switch, or reports that nothing switched. A failed reply and a
 * failed request each reset state and show a toast. Passing skipConfirm as true makes a reply that
 * needs confirmation skip the prompt and go straight to the switched check.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.StarDreamLlmSelectRsp
import com.calnonia.yuliyuli.ui.chat.ChatStateUpdater2
import com.calnonia.yuliyuli.ui.shell.ShellActionCallback
import androidx.compose.foundation.text.b_2

class SelectPresetResultLambda(
    private val resultValue: Result<Any?>,
    private val viewModel: LLMModelViewModel,
    private val skipConfirm: Boolean,
    private val presetId: Long
) {
    suspend operator fun invoke() {
        if (resultValue.isSuccess) {
            val response = resultValue.getOrThrow() as ApiResponse<*>
            val data = response.data as StarDreamLlmSelectRsp?
            if (response.isSuccess() && data != null) {
                val needConfirm = data.needConfirm

                // A confirmation is shown only when the server asks for one and the caller has not
                // already skipped it; otherwise the reply's switched flag decides.
                if (needConfirm && !skipConfirm) {
                    val prompt = data.switchConfirmPrompt
                    // Each prompt field falls back to its own built-in text when the server's
                    // prompt, or that field of it, is missing, so a partial prompt from the server
                    // is still used.
                    val confirmPrompt = SwitchConfirmPrompt(
                        title = prompt?.title ?: "\u5207\u6362\u6a21\u578b",
                        message = prompt?.message ?: "\u5bf9\u8bdd\u8fc7\u7a0b\u4e2d\u5207\u6362\u6a21\u578b\u53ef\u80fd\u4f1a\u5bfc\u81f4\u8bb0\u5fc6\u6216\u5bf9\u8bdd\u6df7\u4e71\uff0c\u786e\u5b9a\u8981\u5207\u6362\u5417\uff1f",
                        confirmText = prompt?.confirmText ?: "\u786e\u5b9a",
                        cancelText = prompt?.cancelText ?: "\u53d6\u6d88"
                    )
                    // The requested presetId goes into the state together with the prompt, so the
                    // target of the switch stays tied to the dialog.
                    viewModel.setState(
                        ChatStateUpdater2(
                            confirmPrompt,
                            5,
                            presetId
                        )
                    )
                } else {
                    if (data.switched) {
                        // The server's current preset wins over the requested one; for example, a
                        // request for 7 with the server reporting 9 gives 9, and a null from the
                        // server gives 7.
                        val currentId = data.currentPresetId ?: presetId
                        // The state is updated before any effect is sent. The selection-success
                        // effect then goes out before the toast, carrying the same resolved id.
                        viewModel.setState(b_2(currentId, 22))
                        viewModel.sendEffect(ModelSelectedSuccess(currentId))
                        viewModel.sendEffect(
                            ShowToast(
                                "\u5df2\u5207\u6362"
                            )
                        )
                    } else {
                        // When the server reports no switch, only the state changes; no toast or
                        // success effect is sent.
                        viewModel.setState(
                            ShellActionCallback(
                                29
                            )
                        )
                    }
                }
            } else {
                // A failed or empty reply shows the server's message if present, and otherwise the
                // fixed failure text.
                viewModel.setState(
                    ShellActionCallback(
                        28
                    )
                )
                viewModel.sendEffect(
                    ShowToast(
                        response.message ?: "\u5207\u6362\u5931\u8d25"
                    )
                )
            }
        } else {
            // A failed request resets state through a reducer built with 0, unlike the
            // thrown-error path, which uses 1.
            viewModel.setState(
                StateReducer(
                    0
                )
            )
            viewModel.sendEffect(
                ShowToast(
                    "\u5207\u6362\u5931\u8d25"
                )
            )
        }
    }
}
