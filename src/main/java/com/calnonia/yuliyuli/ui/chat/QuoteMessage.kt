/*
 * Carries a quoted message's id and content as a ChatAction with value equality over both fields,
 * so two actions quoting the same id and text compare equal and hash alike.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

class QuoteMessage(val msgId: Long, val content: String) : ChatAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuoteMessage) return false
        if (msgId != other.msgId) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = msgId.hashCode()
        // Combines the two field hashes with the usual multiplier of 31, so objects equal under
        // equals share a hash.
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuoteMessage(msgId=$msgId, content=$content)"
    }
}
