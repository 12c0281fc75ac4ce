/*
 * Continuation state for deleteMessage. The resume outcome goes into result2, while result,
 * sessionId and messageId are extra slots. On resume it sets label's sign bit and re-enters
 * deleteMessage with 0L, null and itself, returning that call's value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.data.message.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeleteMessageContinuation(
    val repository: MessageRepositoryImpl,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var sessionId: String? = null
    var messageId: Long = 0
    var result2: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result2 = result
        this.label = this.label or Int.MIN_VALUE
        return this.repository.deleteMessage(0L, null, this)
    }
}
