/*
 * Saves the resume value and marks the label's sign bit, then throws NullPointerException.
 */
package com.calnonia.yuliyuli.core.repository.source.local

internal class SavePreferenceContinuation<T> {
    var result: Any? = null
    var label: Int = 0

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit leaves the lower bits intact, so a label of 0 becomes
        // Int.MIN_VALUE.
        label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}
