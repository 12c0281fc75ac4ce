/*
 * Keeps the repository and the session list of a suspended loadSessions call. resume stores the
 * value it receives in result, sets label's sign bit and re-enters loadSessions with this object.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession

/** Saved state of a suspended loadSessions call. */
internal class LoadSessionsResume(private val owner: MessageRepositoryImpl) {
    private var label: Int = 0
    var repository: MessageRepositoryImpl? = null
    var sessions: List<ChatSession>? = null
    var result: Any? = null

    suspend fun resume(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.loadSessions(this)
    }
}
