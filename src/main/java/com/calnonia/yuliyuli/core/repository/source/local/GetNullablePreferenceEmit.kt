/*
 * Stores the value passed to invokeSuspend in result, then throws NullPointerException.
 */
package com.calnonia.yuliyuli.core.repository.source.local

class GetNullablePreferenceEmit {
    var result: Any? = null

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        throw NullPointerException()
    }
}
