/*
 * Forwards each relation upgrade to the screen, then updates the favor level from the pushed data
 * or fetches it again, and finally requests a delayed home page refresh.
 */
package com.calnonia.yuliyuli.ui.chat

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.h
import kotlinx.coroutines.flow.p_2
import kotlinx.coroutines.launch

internal fun BaseChatViewModel.observeRelationUpgrade() {
    viewModelScope.launch {
        delay(500L)
        h.m(p_2(uiState.relationUpgrade, 1)).collect { info ->
            sendEffect(ChatEffect.ShowContactUpgrade(info))

            // 用服务端返回的好感度数据直接更新
            if (info.favorTotalRounds > 0 || !info.favorLevel.isNullOrBlank()) {
                // Taken when rounds exceed zero or the level is non-blank; with rounds 0 and a
                // blank level, the fetch below runs instead.
                updateCharacterLevel(info.favorLevel, info.favorTotalRounds)
                Log.d("BaseChatVM", "type=6 升级回调直接更新好感等级: favorLevel=${info.favorLevel}, totalRounds=${info.favorTotalRounds}")
            } else {
                refreshCharacterLevel()
            }

            // 延迟刷新主页
            delay(UiConstants.DELAY_NATURAL_END_CONFIRM)
            sendEffect(RefreshHomepage)
            Log.d("BaseChatVM", "type=6 关系升级后主角色好感升级通知已发出: sessionId=$sessionId")
        }
    }
}
