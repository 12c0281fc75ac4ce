/*
 * Creates a private chat session for the character. On success it navigates using the first
 * element of the result's value as the session id; on failure it shows the failure message as a
 * toast.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.core.repository.XinYuResult
import id.NavigateToPrivateChat
import id.ShowToastMessage

/** 创建私聊会话后发送跳转私聊的 effect。 */
internal suspend fun RoleDetailViewModel.runOpenPrivateChat(characterId: Long) {
    when (val s = roleInfoRepository.createSession2(characterId)) {
        is XinYuResult.Success -> {
            // The name comes from the current uiState, not from the session result, and is empty
            // when detail is absent or the nickname is blank.
            sendEffect(
                NavigateToPrivateChat(
                    sessionId = s.value.first,
                    characterName = uiState.value.detail?.nickname?.takeIf { it.isNotBlank() } ?: "",
                ),
            )
        }
        is XinYuResult.Failure -> sendEffect(ShowToastMessage(s.message))
    }
}
