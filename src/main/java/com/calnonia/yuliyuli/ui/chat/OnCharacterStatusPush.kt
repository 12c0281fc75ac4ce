package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.pubsub.model.bean.ShortChatCharacterStatusPush
import kotlinx.coroutines.flow.first

internal suspend fun ChatViewModel.applyCharacterStatusPush(push: ShortChatCharacterStatusPush) {
    try {
        val result = starDreamRepository.getCurrent(push.characterId).first()
        val current = result.getOrNull()?.data

        // The chat is locked even when the lookup returns nothing (then with no dream session).
        updateState {
            copy(
                starDreamLocked = true, starDreamSessionId = current?.sessionId,
                starDreamCharacterName = current?.characterNames?.firstOrNull() ?: characterName
            )
        }
    } catch (e: Exception) {
        logger.error("onCharacterStatusPush getCurrent failed: ${e.message}")
        // On exception, the dream session and name keep their old values and the chat is locked.
        updateState {
            copy(
                starDreamLocked = true
            )
        }
    }
}
