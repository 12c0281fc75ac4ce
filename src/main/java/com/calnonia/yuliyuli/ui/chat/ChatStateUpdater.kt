/*
 * Reducer that applies a streaming content update to chat state, with type 0 for the final chunk
 * and any other type for a partial one. Only the message whose msgId matches the update changes.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.data.message.repository.StreamingContentUpdate
import com.calnonia.yuliyuli.data.message.repository.MsgLocalStatus as LocalStatus

class ChatStateUpdater(
    @JvmField val update: StreamingContentUpdate,
    @JvmField val type: Int
) : (ChatState) -> ChatState {

    override fun invoke(state: ChatState): ChatState {
        val type = this.type
        when (type) {
            0 -> {
                val messages = state.messages.map { message ->
                    if (message.msgId == update.msgId) {
                        // The final content replaces the text and the status becomes SENT,
                        // whatever it was before.
                        message.copy(content = update.content, localStatus = LocalStatus.SENT)
                    } else {
                        message
                    }
                }
                return state.copy(messages = messages, isAiTyping = false)
            }
            else -> {
                // Typing stays off once the star dream has ended, even while chunks arrive.
                val isAiTyping = !state.starDreamEnded
                val messages = state.messages.map { message ->
                    if (message.msgId == update.msgId && message.localStatus == LocalStatus.PENDING) {
                        message.copy(localStatus = LocalStatus.STREAMING)
                    } else {
                        message
                    }
                }
                // The mapped list is passed with the old state through filterEmptyAiMessages
                // before it is stored.
                return state.copy(
                    messages = com.google.firebase.ParcelFutureUtils.filterEmptyAiMessages(state, messages),
                    isAiTyping = isAiTyping
                )
            }
        }
    }
}
