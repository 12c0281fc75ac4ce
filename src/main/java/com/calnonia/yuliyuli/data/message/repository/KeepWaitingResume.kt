/*
 * Holds the locals of a suspended keepWaitingIfMessageStillGenerating call, such as the stream
 * state, payload, stop flag, message and elapsed time, until it continues. resume stores the
 * incoming value in result and calls that function again, passing null and zero arguments with
 * this object last.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import kotlin.jvm.internal.Ref

/** Saved state of a suspended keepWaitingIfMessageStillGenerating call. */
internal class KeepWaitingResume(private val owner: MessageRepositoryImpl) {
    private var label: Int = 0
    var repository: MessageRepositoryImpl? = null
    var context: SessionStreamState? = null
    var payload: java.io.Serializable? = null
    var stopped: Ref.BooleanRef? = null
    var message: ChatMessage? = null
    var elapsedMillis: Long = 0L
    var result: Any? = null

    suspend fun resume(result: Any?): Any? {
        this.result = result
        // Or-ing in Integer.MIN_VALUE sets only the sign bit, so the step kept in the lower bits
        // survives. For example, label 2 becomes 0x80000002.
        label = label or Integer.MIN_VALUE
        return owner.keepWaitingIfMessageStillGenerating(null, null, 0L, 0, null, this)
    }
}
