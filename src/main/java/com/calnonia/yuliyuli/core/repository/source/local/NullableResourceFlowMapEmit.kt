/*
 * Keeps the value given to invokeSuspend in result, then throws NullPointerException.
 */
package com.calnonia.yuliyuli.core.repository.source.local

class NullableResourceFlowMapEmit {
    var result: Any? = null

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        throw NullPointerException()
    }
}
