package com.calnonia.yuliyuli.ui.chat

import android.text.SpannableStringBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * 文本任务在并发度为 1 的 Dispatcher 上串行执行。
 * `@Volatile` 用于跨线程可见性。
 */
class MessageTextFormatter(
    val spanFactory: MarkdownSpanBuilder
) {
    /**
     * Unlimited capacity means sends never suspend and trySend never fails for lack of room.
     */
    val eventChannel = Channel<Any>(Channel.UNLIMITED)
    val eventFlow = eventChannel.receiveAsFlow()

    val scope = CoroutineScope(Dispatchers.Default.limitedParallelism(1) + SupervisorJob())

    @Volatile var lastTimestamp: Long = -1L

    // 当前缓存的 Spannable
    @Volatile var cachedSpannable: SpannableStringBuilder? = null

    fun formatText(
        text: String
    ): SpannableStringBuilder {
        // Surrounding whitespace is removed first, so the spans cover the whole trimmed text, from
        // 0 to its length.
        val trimmed = text.trim().toString()
        return spanFactory.buildSpans(0, trimmed.length, trimmed)
    }

    /**
     * A streamed reply's text so far: formatted on [scope] (one at a time, in order), then kept as
     * [cachedSpannable] for [timestamp] (the streamed message's id) and sent as a [StreamUpdate].
     */
    fun onContentUpdated(text: String, timestamp: Long, complete: Boolean) {
        scope.launch { StreamingMarkdownRendererOnContentUpdated1(this@MessageTextFormatter, text, timestamp, complete)() }
    }

}
