/*
 * Appends pushed chat data for this session to the message list, resets voice and image cache
 * state for messages with empty content, refreshes the character relation, and, in a private
 * environment, requests a home page refresh after a delay.
 */
package com.calnonia.yuliyuli.ui.chat

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun BaseChatViewModel.observePushMessages() {
    viewModelScope.launch {
        uiState.pushMessages.collect { push ->
            if (push.sessionId == sessionId) {
                // 只插入消息数据
                uiState.messages.update { list -> list + push.chatData }
                // Scans the whole list after the append, so every message with an empty chatList
                // is reset, not only the pushed one.
                uiState.messages.value.filter { it.chatList.isEmpty() }.forEach { emptyMsg ->
                    hasVoiceCache.update { map -> map + (emptyMsg.id to false) }
                    processedVoiceIds.update { it - emptyMsg.id }
                    hasImageCache.update { set -> set - emptyMsg.id }
                    loadMessageVoiceStatus(emptyMsg.id)
                }
                // 推送消息也刷新角色好感等级
                refreshCharacterRelation()
                // 推送消息后延迟刷新主页
                if (lastPrivateEnviroment) {
                    delay(UiConstants.DELAY_NATURAL_END_CONFIRM)
                    sendEffect(RefreshHomepage)
                    Log.d("BaseChatVM", "type=3 角色主动消息推送后发送刷新主页通知: sessionId=$sessionId")
                }
            }
        }
    }
}
