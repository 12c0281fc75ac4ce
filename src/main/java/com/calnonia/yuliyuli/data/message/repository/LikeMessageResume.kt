/*
 * Keeps the messageId and userId of a suspended likeMessage call. resume records the result, sets
 * label's sign bit and calls likeMessage again with null, 0L, false and this object.
 */
package com.calnonia.yuliyuli.data.message.repository

/** Saved state of a suspended likeMessage call. */
internal class LikeMessageResume(private val repository: MessageRepositoryImpl) {
    private var label: Int = 0
    var messageId: Any? = null
    var userId: Long = 0L
    var result: Any? = null

    suspend fun resume(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return repository.likeMessage(null, 0L, false, this)
    }
}
