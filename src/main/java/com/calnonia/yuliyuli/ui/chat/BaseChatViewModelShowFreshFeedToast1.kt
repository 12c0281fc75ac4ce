/*
 * Calls the view model's showFreshFeedToast with null and returns its result.
 */
package com.calnonia.yuliyuli.ui.chat

internal class BaseChatViewModelShowFreshFeedToast1(
    private val viewModel: BaseChatViewModel,
) {
    suspend fun invokeSuspend(): Any? {
        return viewModel.showFreshFeedToast(null)
    }
}
