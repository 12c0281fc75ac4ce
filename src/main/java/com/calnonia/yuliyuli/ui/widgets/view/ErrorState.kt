/*
 * Error UI state that compares by message text, so two errors with the same message are equal and
 * hash alike.
 */
package com.calnonia.yuliyuli.ui.widgets.view

class ErrorState(val message: String) : UiState() { // 异常
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        return message == other.message // 字段完全一致
    }

    override fun hashCode(): Int = message.hashCode() // 哈希一致

    override fun toString(): String = "Error(message=$message)" // 打印异常
}
