/*
 * Keeps the value handed to invokeSuspend and flags its label before throwing
 * NullPointerException.
 */
package com.calnonia.yuliyuli.core.repository.source.local

internal class ClearPreferenceContinuation {
    var result: Any? = null
    var label: Int = 0

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so a label of 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}
