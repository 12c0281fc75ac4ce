/*
 * Watches the message list, and whenever a changed list ends with a user message, it clears the
 * scroll flags and scrolls slowly to the bottom.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun BaseChatActivity.collectStateBlockOne() {
    var prevMessages: List<ChatMessageUiModel> = emptyList()
    // distinctUntilChanged keeps state updates that leave an equal list from triggering the scroll
    // again.
    viewModel.state
        .map { it.messages }
        .distinctUntilChanged()
        .collect { messages ->
            val lastIsUserMessage =
                messages.isNotEmpty() &&
                        messages.last().role == MessageRole.USER

            if (lastIsUserMessage) {
                setUserScrolled(false)

                setMovingToEnd(false)
                scrollToBottom(AnimationSpeed.SLOW)
            }
            prevMessages = messages
        }
}
