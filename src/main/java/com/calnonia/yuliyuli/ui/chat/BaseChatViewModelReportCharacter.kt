/*
 * Builds the character report page URL and opens it, or shows an error when the URL is null or
 * blank.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 举报角色 - 打开举报页面
 */
fun BaseChatViewModel.reportCharacter() {
    viewModelScope.launch {
        val url = reportPageUrlProvider.buildReportPageUrlForCharacter(characterId)
        if (!url.isNullOrBlank()) {
            sendEffect(JumpToWeb(url))
        } else {
            sendEffect(ErrorEffect("举报功能暂不可用"))
        }
    }
}
