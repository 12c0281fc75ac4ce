/*
 * Carries the repository, session list, index and hasMore flag of a suspended loadMoreSessions
 * call across a suspension. resume saves the incoming result, sets label's sign bit and calls
 * loadMoreSessions again with this object as its only argument.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession

/** Saved state of a suspended loadMoreSessions call. */
internal class LoadMoreSessionsResume(private val owner: MessageRepositoryImpl) {
    private var label: Int = 0
    var repository: MessageRepositoryImpl? = null
    var sessions: List<ChatSession>? = null
    var index: Int = 0
    var hasMore: Boolean = false
    var result: Any? = null

    suspend fun resume(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.loadMoreSessions(this)
    }
}
