/*
 * Chat UI event carrying an error text. Equality and hashCode depend only on message, so two
 * instances with the same text compare equal, and toString prints it as ShowToast(message=...).
 */
package com.calnonia.yuliyuli.ui.chat

class ErrorEffect(val message: String) : ChatUiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorEffect) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "ShowToast(message=$message)"
    }
}
