/*
 * Event carrying the quoted message id and content; it prints as QuoteMessage.
 */
package com.calnonia.yuliyuli.ui.chat

/** 发送引用消息。 */
data class QuoteMessage2(val msgId: Long, val content: String) : ChatUiEvent() {
    override fun toString(): String = "QuoteMessage(msgId=$msgId, content=$content)"
}
