/*
 * Builds a report page URL from the character, session and message ids and opens it; a null or
 * blank URL shows an error instead.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 举报消息 - 打开举报页面
 */
fun BaseChatViewModel.reportMessage(messageId: Long) {
    viewModelScope.launch {
        val url = reportPageUrlProvider.buildReportPageUrlForMessage(characterId, sessionId, messageId)
        if (!url.isNullOrBlank()) {
            sendEffect(JumpToWeb(url))
        } else {
            sendEffect(ErrorEffect("举报功能暂不可用"))
        }
    }
}
