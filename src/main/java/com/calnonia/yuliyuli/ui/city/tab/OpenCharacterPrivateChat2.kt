/*
 * Runs the private chat open step under a 15 second limit and shows the request failed toast on
 * timeout or on a thrown exception. The finally block resets isOpeningPrivateChat and clears the
 * loading message on every exit path.
 */
package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.util.log.LogTagCity
import kotlinx.coroutines.withTimeoutOrNull
import app.util.Utils

internal suspend fun CityViewModel.openCharacterPrivateChat2(characterId: Long, characterName: String) {
        try {
            val ok = withTimeoutOrNull(15_000L) {
                openCharacterPrivateChatCompleted1(characterId, characterName)
            }
            // withTimeoutOrNull returns null once 15_000 ms pass, so a timeout lands here; the
            // inner call as shown returns true after handling either result.
            if (ok != true) {
                sendEffect(
                    CityEffect.ShowToast(
                        Utils.getFormattedString(StringResources.request_failed_toast),
                    ),
                )
            }
        } catch (e: Exception) {
            LogTagCity.error("openCharacterPrivateChat failed: ${e.message}")
            sendEffect(
                CityEffect.ShowToast(
                    Utils.getFormattedString(StringResources.request_failed_toast),
                ),
            )
        } finally {
            // 无论成功失败都释放打开私聊的占用标记
            isOpeningPrivateChat.set(false)
            // Runs after the flag reset, on success, timeout and exception alike.
            updateState { copy(privateChatEntryLoadingMessage = null) }
        }
}
