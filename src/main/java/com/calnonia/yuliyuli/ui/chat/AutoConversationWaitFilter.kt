/*
 * Wraps a downstream collector and turns each chat state it receives into one wait result. A
 * failure on the first user message in the list, when that message is not in baseline, wins
 * outright. Otherwise the unseen AI replies decide between waiting, failed and replied.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.chat.BaseChatViewModel.AutoConversationWaitResult
import kotlinx.coroutines.flow.FlowCollector
import status.SendStatus

/** 把每个会话状态映射为自动对话的等待结果并向下游发送。 */
class AutoConversationWaitFilter(
    private val upstream: FlowCollector<Any?>,
    viewModel: BaseChatViewModel,
    private val seen: Set<AutoConversationMessageKey>,
    private val baseline: Set<AutoConversationMessageKey>,
    private val since: Long,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as ChatState
        // The first USER entry in list order is the one checked. A message whose key is already in
        // baseline is ignored, so only failures of messages added later count.
        val lastUser = state.messages.firstOrNull { it.type == MessageType.USER }
        // 发送状态 2 表示发送失败
        val result = if (lastUser != null &&
            !baseline.contains(BaseChatViewModel.toMessageKey(lastUser)) &&
            lastUser.sendStatus == 2
        ) {
            AutoConversationWaitResult.SEND_FAILED
        } else {
            // 发送时刻前 10 秒以来、尚未处理过的 AI 消息
            val replies = state.messages.filter {
                it.type == MessageType.AI &&
                    !seen.contains(BaseChatViewModel.toMessageKey(it)) &&
                    it.timestamp >= since - 10000L
            }
            when {
                replies.isEmpty() -> AutoConversationWaitResult.WAITING
                replies.any { it.sendStatus == 2 } -> AutoConversationWaitResult.SEND_FAILED
                state.awaitingReply -> AutoConversationWaitResult.WAITING
                replies.any { SendStatus.isPending(it.sendStatus) } -> AutoConversationWaitResult.WAITING
                // A reply is finished when its last part is present (partCount 3 with partIndex
                // 2), a positive finishCode is set, or parts exist with a non-negative partIndex.
                replies.any {
                    (it.partCount > 0 && it.partIndex >= it.partCount - 1) ||
                        (it.finishCode ?: 0) > 0 ||
                        (!it.parts.isNullOrEmpty() && it.partIndex >= 0)
                } -> AutoConversationWaitResult.REPLIED
                // Any streaming marker without a finish keeps waiting, while replies carrying none
                // of these fields are taken as complete.
                replies.any { it.partCount > 0 || it.finishCode != null || !it.parts.isNullOrEmpty() } ->
                    AutoConversationWaitResult.WAITING
                else -> AutoConversationWaitResult.REPLIED
            }
        }
        upstream.emit(result)
    }
}
