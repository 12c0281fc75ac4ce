/*
 * Holds one page of chat messages, whether more pages exist, and whether the remote fetch failed.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage

data class PagingResult(
    val hasMore: Boolean,
    val messages: List<ChatMessage>,
    val remoteFailed: Boolean
)
