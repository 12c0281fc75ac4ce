/*
 * Reacts to each streaming content update by scrolling to the bottom, clearing interaction buttons
 * and, on a natural end, emitting end effects.
 */
package com.calnonia.yuliyuli.ui.chat

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun BaseChatViewModel.observeStreamingContent() {
    viewModelScope.launch {
        uiState.streamingContent.collect { content ->
            scrollToBottom()
            Log.d("BaseChatVM", "type=2 回调: status=${content.status}, isNaturalEnd=${content.isNaturalEnd}, shouldFinish=${content.shouldFinish}")

            // 从 shouldFinish(int) 提取 finishReason
            val finishReason = if (content.shouldFinish >= 10000) content.shouldFinish / 10000 else 0

            // 处理界面交互更新（按钮等）
            // 非流式对话应用空交互，清除旧按钮
            applyInteraction(content.status, content.msgId, emptyList())

            // 自然结束后发送交互更新
            if (finishReason == 1) {
                // finishReason is shouldFinish divided by 10000 when it is at least 10000, so
                // 10003 gives 1 and 9999 gives 0; the inner launch delays the end effect without
                // blocking the collector, while the buttons clear at once.
                viewModelScope.launch {
                    delay(500L)
                    sendEffect(NaturalEndEffect(content.msgId))
                }
                sendEffect(ClearInteractionButtons(content.msgId))
            }
        }
    }

    // 流式效果事件
    viewModelScope.launch {
        uiState.streamingEffects.collect { }
    }
}
