/*
 * Bounds the wait for an auto-conversation reply by running
 * BaseChatViewModelWaitForAutoConversationReply2 inside withTimeoutOrNull, and invokeSuspend
 * simply delegates to that private helper.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.withTimeoutOrNull

internal class BaseChatViewModelWaitForAutoConversationReply1(
    private val viewModel: BaseChatViewModel,
) {
    // Waits up to three minutes for the reply; a timeout yields TIMEOUT.
    private suspend fun waitForAutoConversationReply(): BaseChatViewModel.AutoConversationWaitResult {
        val result = withTimeoutOrNull(180000L) {
            // The inner wait starts with null, null and 0L. When the time limit expires,
            // withTimeoutOrNull cancels it.
            BaseChatViewModelWaitForAutoConversationReply2(viewModel, null, null, 0L).invokeSuspend()
        }
        return if (result == null) BaseChatViewModel.AutoConversationWaitResult.TIMEOUT else result
    }

    suspend fun invokeSuspend(): BaseChatViewModel.AutoConversationWaitResult {
        return waitForAutoConversationReply()
    }
}
