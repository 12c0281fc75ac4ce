package com.calnonia.yuliyuli.ui.chat

import android.text.SpannableStringBuilder

/** One formatted step of a streamed reply (MessageTextFormatter.eventFlow): timestamp = the streamed message's id. */
data class StreamUpdate(
    val timestamp: Long,
    val spannable: SpannableStringBuilder,
    val isComplete: Boolean
)
