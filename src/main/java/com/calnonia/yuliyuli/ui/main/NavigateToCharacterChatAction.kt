/*
 * Asks the role info repository for a session with the recommended character. On success, it opens
 * ChatActivity for that session, titled with the character's name, from the activity as context.
 */
package com.calnonia.yuliyuli.ui.main

import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import app.toast.ToastManager

/**
 * 获取角色会话后打开聊天页，失败时提示错误信息。
 */
internal class NavigateToCharacterChatAction(
    private val activity: MainActivity,
    private val character: ProfileRecommendCharacter
) {
    suspend operator fun invoke() {
        // createSession2 suspends here; a Failure opens no chat and only shows its message.
        when (val result = activity.roleInfoRepository.createSession2(character.characterId)) {
            is XinYuResult.Success -> {
                // Only the first component of the success data is used as the session id; the
                // second is ignored.
                val (sessionId, _) = result.data
                ChatActivity.start(
                    context = activity,
                    sessionId = sessionId,
                    characterName = character.characterName
                )
            }

            is XinYuResult.Failure -> {
                // The failure toast uses the long duration, and the user stays on the current
                // screen.
                ToastManager.showError(result.message, shortDuration = false)
            }
        }
    }
}
