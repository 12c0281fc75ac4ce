/*
 * UI event that carries a voice message's audio URL with two millisecond timestamps and compares
 * by value like a data class.
 */
package com.calnonia.yuliyuli.ui.chat

class PlayVoiceMessage(
    val msgId: Long,
    val requestStartedAtMs: Long,
    val urlReceivedAtMs: Long,
    val audioUrl: String,
) : ChatUiEvent() {

    /**
     * Equality checks msgId, audioUrl and then both timestamps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlayVoiceMessage) {
            return false
        }
        if (msgId != other.msgId) {
            return false
        }
        if (audioUrl != other.audioUrl) {
            return false
        }
        if (requestStartedAtMs != other.requestStartedAtMs) {
            return false
        }
        return urlReceivedAtMs == other.urlReceivedAtMs
    }

    /**
     * The hash uses the same four fields in the same order with multiplier 31, so equal events
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = msgId.hashCode()
        result = result * 31 + audioUrl.hashCode()
        result = result * 31 + requestStartedAtMs.hashCode()
        return result * 31 + urlReceivedAtMs.hashCode()
    }

    override fun toString(): String =
        "PlayVoiceMessage(msgId=$msgId, audioUrl=$audioUrl, requestStartedAtMs=$requestStartedAtMs, urlReceivedAtMs=$urlReceivedAtMs)"
}
