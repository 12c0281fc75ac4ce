/*
 * Stores the state of a suspended refreshAiMessage call so it can continue: the message state, the
 * chat message, a XinYuResult.Failure, the session and message ids and an integer step. resume
 * records the result, sets label's sign bit and re-enters refreshAiMessage with 0L, null and this
 * object.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.core.repository.XinYuResult

/** Saved state of a suspended refreshAiMessage call. */
internal class RefreshAiMessageResume(private val owner: MessageRepositoryImpl) {
    private var label: Int = 0
    var repository: MessageRepositoryImpl? = null
    var messageState: Any? = null
    var chatMessage: Any? = null
    var failure: XinYuResult.Failure? = null
    var sessionId: String? = null
    var messageId: Long = 0L
    var step: Int = 0
    var result: Any? = null

    suspend fun resume(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.refreshAiMessage(0L, null, this)
    }
}
