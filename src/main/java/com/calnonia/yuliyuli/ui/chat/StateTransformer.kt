/*
 * Applies one of four ChatState updates to a fixed message list, picked by mode. Modes 0 and 1 set
 * hasHistoryMessage from BaseChatViewModel.hasAiMessage, mode 2 replaces historyMessages, and any
 * other mode also replaces historyMessages and clears both loading flags.
 */
package com.calnonia.yuliyuli.ui.chat

private class StateTransformer(
    private val messages: List<ChatMessageUi>,
    private val mode: Int
) : (ChatState) -> ChatState {
    override fun invoke(value: ChatState): ChatState {
        return when (mode) {
            // Star-dream sessions always report no history, whatever the messages contain.
            0 -> value.copy(
                hasHistoryMessage = if (value.isStarDreamSession) {
                    false
                } else {
                    BaseChatViewModel.hasAiMessage(messages)
                }
            )
            1 -> value.copy(
                hasHistoryMessage = BaseChatViewModel.hasAiMessage(messages)
            )
            2 -> value.copy(historyMessages = messages)
            else -> value.copy(
                historyMessages = messages,
                isLoadingHistory = false,
                isRefreshingHistory = false
            )
        }
    }

}
