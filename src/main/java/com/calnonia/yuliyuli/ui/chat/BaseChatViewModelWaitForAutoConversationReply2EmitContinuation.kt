/*
 * Continuation for a suspended WaitResultMapCollector.emit call: on resumption it stores the
 * outcome, sets the top bit of label, and calls emit again with itself as the continuation.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BaseChatViewModelWaitForAutoConversationReply2EmitContinuation(
    val collector: WaitResultMapCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = run {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        collector.emit(null, this)
    }
}
