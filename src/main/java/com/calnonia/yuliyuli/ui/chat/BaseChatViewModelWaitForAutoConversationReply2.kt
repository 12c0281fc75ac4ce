/*
 * Waits for an auto-conversation reply: it builds a ChatMessageFlow over the view model's chatFlow
 * with the given ids, types and time window, and suspends until that flow yields a result other
 * than WAITING.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.chat.BaseChatViewModel.AutoConversationWaitResult
import kotlinx.coroutines.flow.first

internal class BaseChatViewModelWaitForAutoConversationReply2(
    private val viewModel: BaseChatViewModel,
    private val ids: Set<Long>,
    private val types: Set<Int>,
    private val windowMillis: Long,
) {
    /**
     * 收集 [ChatMessageFlow]，返回第一个不是 [AutoConversationWaitResult.WAITING] 的结果。
     */
    suspend operator fun invoke(): AutoConversationWaitResult {
        // first cancels collection once the predicate matches, and throws NoSuchElementException
        // if the flow completes with only WAITING results.
        return ChatMessageFlow(
            viewModel.chatFlow,
            viewModel,
            ids,
            types,
            windowMillis
        ).first { result ->
            result != AutoConversationWaitResult.WAITING
        }
    }
}
