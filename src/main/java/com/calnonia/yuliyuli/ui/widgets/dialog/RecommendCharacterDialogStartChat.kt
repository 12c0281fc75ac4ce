package com.calnonia.yuliyuli.ui.widgets.dialog

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.repository.XinYuResult
import kotlinx.coroutines.flow.first
import app.toast.ToastManager
import app.util.Utils

/**
 * When disabled, skip the server calls and just navigate. isLoaded is cleared on every exit so the
 * next tap is accepted.
 */
private suspend fun RecommendCharacterDialog.startChat() {
    if (!enabled) {
        dismiss()
        navigator.invoke(character)
        isLoaded = false
        return
    }

    // Only the first emission is used. Each return below leaves startChat, so no session is
    // created after a failed request.
    userRepository.requestStartChat(character.characterId).first()
        .onFailure { error ->
            ToastManager.showError(error.message ?: Utils.getFormattedString(StringResources.request_failed_toast), false)
            isLoaded = false
            return
        }
        .onSuccess { response ->
            if (!response.isSuccess()) {
                ToastManager.showError(response.message ?: Utils.getFormattedString(StringResources.request_failed_toast), false)
                isLoaded = false
                return
            }
        }

    when (val result = roleInfoRepository.createSession2(character.characterId)) {
        is XinYuResult.Success -> {
            val sessionId = result.value.first
            // The dialog is dismissed before the callback runs.
            dismiss()
            callback.invoke(sessionId, character.characterName)
            tracker?.invoke()
        }

        is XinYuResult.Failure -> ToastManager.showError(result.message, false)
    }
    // Reached after both the success and failure branches.
    isLoaded = false
}
