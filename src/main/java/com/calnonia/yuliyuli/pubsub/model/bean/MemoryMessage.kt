/*
 * Serializable memory entry linking content to a user, character and session, plus flags, status
 * and timestamps.
 */
package com.calnonia.yuliyuli.pubsub.model.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only isImportant, isOptimized and originalIds have defaults and may be missing when decoding;
 * every other key must be present.
 */
@Serializable
@Keep
data class MemoryMessage(
    val id: Long,
    val memoryId: String,
    val userId: Long,
    val characterId: Long,
    val sessionId: String,
    val content: String,
    val isImportant: Boolean = false,
    val isOptimized: Boolean = false,
    val originalIds: String? = null,
    val memoryTime: Long,
    val sourceType: Int,
    val status: Int,
    val isRead: Boolean,
    val createTimestamp: Long,
    val updateTimestamp: Long
) {
    companion object {
        const val MESSAGE_NAME = "MemoryMessage"
    }
}
