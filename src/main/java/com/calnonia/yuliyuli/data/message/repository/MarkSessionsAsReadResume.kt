package com.calnonia.yuliyuli.data.message.repository

/** Saved state of a suspended markSessionsAsRead call; resuming it always fails. */
internal class MarkSessionsAsReadResume {
    private var label: Int = 0
    var result: Any? = null

    fun resume(result: Any?): Any? {
        // result and label are still set on this object before the throw.
        this.result = result
        label = label or Integer.MIN_VALUE
        throw NullPointerException()
    }
}
