/*
 * Applies a loaded page of messages to ChatState, using the items and PagingResult captured at
 * construction. Both modes run the result through filterEmptyAiMessages before storing it. Both
 * take hasMore from the repository.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.data.message.repository.PagingResult
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils as MessageMatcher

/**
 * 消息列表 reducer：[mode] 为 0 时用 [items] 整体替换消息列表；
 * 其它值时把 [items] 中尚未存在的消息合并到现有消息之前。
 */
class MessageListUpdater internal constructor(
    val items: ArrayList<ChatMessageUi>,
    val repository: PagingResult,
    val mode: Int,
) : (Any) -> Any {
    /**
     * The two-argument form selects mode 1, the prepend path.
     */
    constructor(
        newMessages: ArrayList<ChatMessageUi>,
        repository: PagingResult,
    ) : this( newMessages, repository, 1)

    /**
     * viewModel is not stored; passing it only selects mode 0.
     */
    constructor(
        messages: ArrayList<ChatMessageUi>,
        repository: PagingResult,
        viewModel: BaseChatViewModel,
    ) : this( messages, repository, 0)

    override fun invoke(p1: Any): Any = when (mode) {
        0 -> {
            val s = p1 as ChatState
            val filtered = com.google.firebase.ParcelFutureUtils.filterEmptyAiMessages(s, items)
            // chatLocked is false once the star dream has ended; otherwise it depends on whether
            // the repository's messages still await an AI reply.
            s.copy(
                messages = filtered,
                hasMore = repository.hasMore,
                chatLocked = if (s.starDreamEnded) false
                else BaseChatViewModel.hasPendingAiReply(repository.messages),
            )
        }

        else -> {
            val s = p1 as ChatState
            val filtered = ArrayList<ChatMessageUi>()
            for (msg in items) {
                // Each item is compared to every existing message, so the cost grows with both
                // list sizes.
                if (!s.messages
                        .any { existing -> MessageMatcher.isSameMessage(existing, msg) }
                ) {
                    filtered.add(msg)
                }
            }
            // Older items go first; for example, existing [c, d] with items [a, c] gives [a, c,
            // d].
            val merged = com.google.firebase.ParcelFutureUtils.filterEmptyAiMessages(s, filtered + s.messages)
            // After a remote failure hasMore stays true, so paging can be tried again.
            s.copy(
                messages = merged,
                loadingMore = false,
                hasMore = if (repository.remoteFailed) true else repository.hasMore,
            )
        }
    }
}
