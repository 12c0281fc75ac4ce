package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.pubsub.model.bean.ShortChatCharacterStatusPush
import kotlinx.coroutines.flow.first

internal suspend fun ChatViewModel.applyCharacterStatusPush(push: ShortChatCharacterStatusPush) {
    try {
        val result = starDreamRepository.getCurrent(push.characterId).first()
        val current = result.getOrNull()?.data

        // The status becomes IN_DREAM even when the lookup returns nothing. inStarDream is true
        // only for a positive starDreamId.
        updateState {
            copy(
                characterStatus = ShortChatCharacterStatus.IN_DREAM, starDreamId = current?.starDreamId,
                starDreamTitle = current?.titleName, shouldUnlockInput = false,
                blockMessageInput = false, inStarDream = current != null && current.starDreamId > 0
            )
        }
    } catch (e: Exception) {
        logger.error("onCharacterStatusPush getCurrent failed: ${e.message}")
        // On exception, starDreamId and the title keep their old values and message input is
        // blocked.
        updateState {
            copy(
                characterStatus = ShortChatCharacterStatus.IN_DREAM, blockMessageInput = true
            )
        }
    }
}
