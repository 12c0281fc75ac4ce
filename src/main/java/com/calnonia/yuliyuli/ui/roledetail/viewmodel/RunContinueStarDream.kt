/*
 * Resumes a character's star dream. It takes the first emission of the repository's current-dream
 * flow and navigates with continueText only when both the outer Result and the inner response
 * succeed. Every other outcome resets isContinuingStarDream and shows a toast.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.StringResources
import id.NavigateToStarDreamScene
import id.ShowToastMessage
import kotlinx.coroutines.flow.first
import app.util.Utils

internal suspend fun RoleDetailViewModel.runContinueStarDream(characterId: Long, continueText: String) {
    // first() suspends until the flow emits once and then stops collecting. onFailure covers a
    // thrown error, while result.isSuccess covers a response the server marked unsuccessful.
    starDreamRepository.getCurrent(characterId).first()
        .onSuccess { result ->
            if (result.isSuccess) {
                // The scene is opened with continueText, not with data from the response.
                sendEffect(NavigateToStarDreamScene(continueText))
            } else {
                // A server-side rejection or a request failure clears isContinuingStarDream;
                // success navigates away.
                reduce { copy(isContinuingStarDream = false) }
                // Only a null message falls back to the request-failed text; an empty message is
                // shown as it is.
                sendEffect(ShowToastMessage(result.message ?: Utils.getFormattedString(StringResources.request_failed_toast)))
            }
        }
        .onFailure { throwable ->
            reduce { copy(isContinuingStarDream = false) }
            sendEffect(ShowToastMessage(throwable.message ?: Utils.getFormattedString(StringResources.request_failed_toast)))
        }
}
