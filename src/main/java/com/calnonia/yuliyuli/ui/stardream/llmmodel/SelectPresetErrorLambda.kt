/*
 * Handles a preset selection that threw: it resets state through a reducer built with 1, then
 * shows a fixed failure toast.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

class SelectPresetErrorLambda(private val viewModel: LLMModelViewModel) {
    suspend operator fun invoke() {
        viewModel.setState(
            StateReducer(
                1
            )
        )
        viewModel.sendEffect(
            ShowToast(
                "\u5207\u6362\u5931\u8d25"
            )
        )
    }
}
