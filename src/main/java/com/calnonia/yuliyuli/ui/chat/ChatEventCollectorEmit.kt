/*
 * Hands a chat message, which may be null, to handlePushMessage unchanged.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage

internal suspend fun ChatEventCollector<*>.emit(message: ChatMessage?) {
    handlePushMessage(message)
}
