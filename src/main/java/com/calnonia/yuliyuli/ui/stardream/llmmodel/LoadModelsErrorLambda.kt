/*
 * Handles a model-list load that threw: it updates the state through a fallback reducer, then
 * shows a fixed failure toast.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import com.calnonia.yuliyuli.ui.shell.ShellActionCallback

class LoadModelsErrorLambda(private val viewModel: LLMModelViewModel) {
    suspend operator fun invoke() {
        viewModel.setState(
            ShellActionCallback(
                27
            )
        )
        // The toast is sent after the state update, so the screen has already changed when the
        // message appears.
        viewModel.sendEffect(
            ShowToast(
                "\u52a0\u8f7d\u5931\u8d25"
            )
        )
    }
}
