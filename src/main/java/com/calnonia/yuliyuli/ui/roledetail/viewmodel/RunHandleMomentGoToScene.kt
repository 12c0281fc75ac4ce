/*
 * Opens a moment's scene after confirming it through the first result of the star dream detail
 * flow for sceneId. If the outer Result or the inner response fails, the user sees a toast
 * instead.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.StringResources
import id.NavigateToStarDreamScene
import id.ShowToastMessage
import kotlinx.coroutines.flow.first
import app.util.Utils

internal suspend fun RoleDetailViewModel.runHandleMomentGoToScene(sceneId: String) {
    // No loading flag is set or cleared here, so both failure paths only toast, falling back to
    // the request-failed text when the message is null.
    starDreamRepository.getStarDreamDetail(sceneId).first()
        .onSuccess { result ->
            if (result.isSuccess) {
                sendEffect(NavigateToStarDreamScene(sceneId))
            } else {
                sendEffect(
                    ShowToastMessage(
                        result.message ?: Utils.getFormattedString(StringResources.request_failed_toast),
                ),
                )
            }
        }
        .onFailure { throwable ->
            sendEffect(
                ShowToastMessage(
                    throwable.message ?: Utils.getFormattedString(StringResources.request_failed_toast),
                ),
            )
        }
}
