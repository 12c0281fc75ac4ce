/*
 * Looks up the user's current star dream, with no character argument, and navigates into its chat
 * session. A missing dream or session id, or an exception, shows an error and dismisses loading.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.first

internal suspend fun ChatViewModel.navigateToStarDreamChatFromCurrent() {
    try {
        val result = starDreamRepository.getCurrent().first()
        val current = result.getOrNull()?.data
        // Only a non-empty sessionId is required. characterName comes from the view model, not from
        // the result.
        if (current != null && !current.sessionId.isNullOrEmpty()) {
            sendEffect(NavigateToStarDreamChat(
                starDreamId = current.starDreamId,
                chatSessionId = current.sessionId,
                characterName = characterName
            ))
        } else {
            logger.error("navigateToStarDreamChat: no current star dream or sessionId")
            sendEffect(ErrorEffect("进入星梦失败，请稍后重试"))
            // The success path sends no DismissLoading; only these failure paths do.
            sendEffect(DismissLoading)
        }
    } catch (e: Exception) {
        logger.warn("navigateToStarDreamChat exception: ${e.message}")
        sendEffect(ErrorEffect("网络异常"))
        sendEffect(DismissLoading)
    }
}
