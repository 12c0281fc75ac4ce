/*
 * Sends an invite-accept request and acts on its first response. A failed call or response, or one
 * without data, shows an error and dismisses loading. A conflicting accept stores the conflict and
 * the invite id on the view model, where the later switch requests read them back, and then shows
 * the conflict dialog. Otherwise the accepted data goes to handleInviteAccepted.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.data.bean.StarDreamInviteAcceptReq
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo
import kotlinx.coroutines.flow.first

internal suspend fun ChatViewModel.acceptInvitationRequest(inviteId: String) {
    try {
        val result = starDreamRepository.inviteAccept(
            StarDreamInviteAcceptReq.forInvite(inviteId)
        ).first()

        val resp = result.getOrNull()
        if (resp == null || !resp.isSuccess) {
            // The server's message comes first, then the exception's message, then the fixed text.
            // So a failed result with no response still shows its cause.
            val msg = resp?.message ?: result.exceptionOrNull()?.message ?: "接受邀请失败"
            logger.error("acceptInvitation failed: $msg")
            sendEffect(ErrorEffect(msg))
            sendEffect(DismissLoading)
            return
        }

        val acceptData = resp.data
        if (acceptData == null) {
            sendEffect(ErrorEffect("接受邀请失败"))
            sendEffect(DismissLoading)
            return
        }

        if (acceptData.hasConflict) {
            // Has conflict - show farewell dialog
            conflictDreamId = acceptData.conflictDreamId ?: 0L
            dialogTitle = acceptData.conflictCharacterNames?.joinToString("、") ?: ""
            dialogMessage = acceptData.farewellDialogTitle
            dialogHint = acceptData.farewellDialogSubtitle
            farewellOptions = acceptData.farewellReasonOptions
            needFarewell = acceptData.needFarewell ?: false
            pendingInvitationId = inviteId

            // Unlike the error paths, this path leaves loading on while the dialog waits for the
            // user's choice.
            sendEffect(ShowConflictDialog(
                info = ConflictInfo(
                    currentDreamName = acceptData.conflictDreamTitle ?: "",
                    currentDreamCharacterName = acceptData.conflictCharacterNames?.joinToString("、") ?: "",
                    conflictDreamBackgroundImageUrl = acceptData.conflictDreamBackgroundImageUrl ?: "",
                    newInvitationId = inviteId,
                    alertTitle = acceptData.conflictAlertTitle,
                    alertMessage = acceptData.conflictAlertMessage,
                    keepActionText = acceptData.conflictKeepActionText,
                    switchActionText = acceptData.conflictSwitchActionText
                )
            ))
            return
        }

        // No conflict - enter immediately
        handleInviteAccepted(acceptData)

    } catch (e: Exception) {
        logger.warn("acceptInvitation exception: ${e.message}")
        // Any exception from the repository call or from handleInviteAccepted ends here with a
        // generic network message.
        sendEffect(ErrorEffect("网络异常，请稍后重试"))
        sendEffect(DismissLoading)
    }
}

/**
 * 接受邀请
 */
data class AcceptInvitation(val invitationId: String) : ChatAction()
