/*
 * Sends an invite-reject request for this chat session and emits DismissInvitation on success. A
 * failed or missing response, or an exception, emits an error instead.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.data.bean.StarDreamInviteRejectReq
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import kotlinx.coroutines.flow.first

/**
 * Unlike accept, no path here dismisses loading; a success dismisses the card.
 */
internal suspend fun ChatViewModel.declineInvitationRequest(inviteId: String) {
    try {
        val result = starDreamRepository.inviteReject(
            StarDreamInviteRejectReq(inviteId = inviteId, chatSessionId = sessionId)
        ).first()

        val resp = result.getOrNull()
        if (resp == null || !resp.isSuccess) {
            // Unlike accept, only the server message or the fixed text is shown. An exception
            // carried inside the result is not shown.
            val msg = resp?.message ?: "拒绝邀请失败"
            logger.error("declineInvitation failed: $msg")
            sendEffect(ErrorEffect(msg))
            return
        }

        logger.info("declineInvitation success")
        sendEffect(DismissInvitation)

    } catch (e: Exception) {
        logger.warn("declineInvitation exception: ${e.message}")
        sendEffect(ErrorEffect("网络异常"))
    }
}

data class DeclineInvitation(val invitationId: String) : ChatAction()
