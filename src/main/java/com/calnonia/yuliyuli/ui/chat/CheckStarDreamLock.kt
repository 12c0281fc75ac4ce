/*
 * Asks the repository for the character's current star dream. When one is active, it locks the
 * chat with that dream's session, first character name and background.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.first

internal suspend fun ChatViewModel.checkStarDreamLock(characterId: Long) {
    try {
        val result = starDreamRepository.getCurrent(characterId).first()
        val current = result.getOrNull()?.data
        // The dream id must be positive and the session id non-empty. Otherwise the state is left
        // as it is.
        if (current != null && current.starDreamId > 0 && !current.sessionId.isNullOrEmpty()) {
            logger.info("checkStarDreamLock: character $characterId in star dream ${current.starDreamId}")
            updateState {
                copy(
                    starDreamSessionId = current.sessionId, starDreamCharacterName = current.characterNames.firstOrNull(),
                    starDreamLocked = true, starDreamBgUrl = current.backgroundImageUrl
                )
            }
        } else {
            logger.debug("checkStarDreamLock: character $characterId not in star dream")
        }
    } catch (e: Exception) {
        logger.error("checkStarDreamLock failed: ${e.message}")
    }
}
