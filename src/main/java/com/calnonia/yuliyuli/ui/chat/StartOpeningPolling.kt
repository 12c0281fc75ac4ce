/*
 * Polls a character's opening status until it succeeds, fails or runs out of attempts. Success
 * hides the opening loader and starts navigation in a new coroutine. Failure or timeout hides the
 * loader, shows an error and dismisses loading.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun ChatViewModel.startOpeningPolling(characterId: Long) {
    val maxAttempts = 40
    val intervalMs = 3000L

    // Each attempt waits before it checks. With 40 attempts at 3000 ms, the first check comes
    // after 3 s and the timeout after about 120 s. The return statements leave the whole function,
    // because repeat is inline.
    repeat(maxAttempts) { attempt ->
        delay(intervalMs)
        try {
            val result = starDreamRepository.getOpening(characterId).first()
            val openingState = result.getOrNull()?.data

            if (openingState != null) {
                when (openingState.status) {
                    "success" -> {
                        logger.info("opening ready after ${attempt + 1} attempts")
                        sendEffect(HideOpeningLoading)
                        viewModelScope.launch {
                            navigateToStarDreamChatFromCurrent()
                        }
                        return
                    }
                    "failed" -> {
                        logger.error("opening generation failed: ${openingState.failMessage}")
                        sendEffect(HideOpeningLoading)
                        sendEffect(ErrorEffect(openingState.failMessage ?: "开场白生成失败"))
                        sendEffect(DismissLoading)
                        return
                    }
                }
                // other statuses → keep polling
            }
        } catch (e: Exception) {
            // An exception uses up one attempt, and polling continues.
            logger.error("opening poll error: ${e.message}")
        }
    }

    // Timeout
    logger.error("opening polling timed out after $maxAttempts attempts")
    sendEffect(HideOpeningLoading)
    sendEffect(ErrorEffect("等待超时，请稍后重试"))
    sendEffect(DismissLoading)
}
