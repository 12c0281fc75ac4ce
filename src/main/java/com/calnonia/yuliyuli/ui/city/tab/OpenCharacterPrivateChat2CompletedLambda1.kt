/*
 * Creates a chat session for the character and sends a GotoChat effect with the trimmed name, or
 * toasts the failure message.
 */
package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.core.repository.XinYuResult

internal suspend fun CityViewModel.openCharacterPrivateChatCompleted1(characterId: Long, characterName: String): Boolean {
    when (val it = roleInfoRepository.createSession2(characterId)) {
            is XinYuResult.Success -> {
                val uiName = characterName.trim()
                sendEffect(CityEffect.GotoChat(sessionId = it.data.first, characterName = uiName))
            }
            is XinYuResult.Failure -> sendEffect(CityEffect.ShowToast(it.message))

    }
    // Returns true on both branches, so the caller only toasts for a timeout or a thrown error.
    return true
}
