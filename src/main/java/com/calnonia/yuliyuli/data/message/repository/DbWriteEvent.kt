package com.calnonia.yuliyuli.data.message.repository

import chat.LocalStatus as DisplayStateCompanion
import com.calnonia.yuliyuli.pubsub.ContentUpdateEvent

/**
 * DB 写入完成事件
 */
data class DbWriteEvent(
    val msgId: Long,
    val content: String,
    val localStatus: DisplayStateCompanion
) {
    companion object {
        /** The write for one streaming update (for the Java collector, which cannot call a constructor taking a value class). */
        @JvmStatic
        fun of(event: ContentUpdateEvent) = DbWriteEvent(event.msgId, event.content, event.localStatus)
    }
}
