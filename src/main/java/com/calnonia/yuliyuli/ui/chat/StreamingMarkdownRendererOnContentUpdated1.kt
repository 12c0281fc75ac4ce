/*
 * Builds spans from the trimmed text and caches them with the timestamp on the formatter. It then
 * sends a StreamUpdate, including the complete flag, through eventChannel, and send suspends while
 * the channel cannot accept it.
 */
package com.calnonia.yuliyuli.ui.chat

internal class StreamingMarkdownRendererOnContentUpdated1(
    private val renderer: MessageTextFormatter,
    private val text: String,
    private val timestamp: Long,
    private val complete: Boolean
) {

    suspend operator fun invoke() {
        val cleanText = text.trim()
        // 使用 spanFactory 将去除首尾空白的文本构建为富文本
        val spannable = renderer.spanFactory.buildSpans(
            0,
            cleanText.length,
            cleanText
        )

        // The cache is updated before sending, so it already matches the update when a receiver
        // gets it.
        renderer.lastTimestamp = timestamp
        renderer.cachedSpannable = spannable
        renderer.eventChannel.send(
            StreamUpdate(
                timestamp = timestamp,
                spannable = spannable,
                isComplete = complete
            )
        )
    }
}
