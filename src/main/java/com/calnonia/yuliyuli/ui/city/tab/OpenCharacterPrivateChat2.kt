package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.StringResources
import kotlinx.coroutines.Q
import app.util.Utils

internal suspend fun CityViewModel.openCharacterPrivateChat2(characterId: Long, characterName: String) {
        try {
            val ok = Q(15_000L) {
                openCharacterPrivateChatCompleted1(characterId, characterName)
            }
            // Compares against true, so a null result also shows the generic failure toast.
            if (ok != true) {
                emit(
                    CityEvent.ShowToast(
                        Utils.getFormattedString(StringResources.request_failed_toast),
                    ),
                )
            }
        } catch (e: Exception) {
            logger.error("openCharacterPrivateChat failed: ${e.message}")
            emit(
                CityEvent.ShowToast(
                    Utils.getFormattedString(StringResources.request_failed_toast),
                ),
            )
        } finally {
            // 无论成功失败都释放打开私聊的占用标记
            isOpeningPrivateChat.set(false)
            // Runs on every path, including after an exception, once the opening flag is cleared.
            emitState(OpenChatFinishedReducer(0))
        }
}
