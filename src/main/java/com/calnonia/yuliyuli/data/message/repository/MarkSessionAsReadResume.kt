/*
 * Holds the repository and session id of a suspended markSessionAsRead call. resume stores the
 * incoming result, sets label's sign bit and calls markSessionAsRead again with a null id and this
 * object.
 */
package com.calnonia.yuliyuli.data.message.repository

/** Saved state of a suspended markSessionAsRead call. */
internal class MarkSessionAsReadResume(private val owner: MessageRepositoryImpl) {
    private var label: Int = 0
    var repository: MessageRepositoryImpl? = null
    var sessionId: String? = null
    var result: Any? = null

    suspend fun resume(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.markSessionAsRead(null, this)
    }
}
