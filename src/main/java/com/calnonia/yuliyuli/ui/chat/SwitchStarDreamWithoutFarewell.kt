/*
 * Switches from the conflicting star dream to the invited one like the farewell-option path, but
 * sends no farewell reason. It uses conflictDreamId and pendingInvitationId from the accept step.
 * It clears the conflict fields only after a successful response with data, then calls
 * handleInviteAccepted. On failure the fields stay and an error is shown.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.data.bean.StarDreamSwitchReq
import kotlinx.coroutines.flow.first

internal suspend fun ChatViewModel.switchStarDreamRequest(farewellOptionIds: List<Long>) {
    try {
        val result = starDreamRepository.switchStarDream(
            StarDreamSwitchReq(
                oldStarDreamId = conflictDreamId,
                farewellReasonCode = null,
                newCharacterIds = farewellOptionIds,
                newInviteSource = "short_chat",
                chatSessionId = sessionId,
                inviteId = pendingInvitationId.ifBlank { null }
            )
        ).first()

        val resp = result.getOrNull()
        if (resp == null || !resp.isSuccess) {
            val msg = resp?.message ?: "切换星梦失败"
            logger.error("switchStarDreamWithoutFarewell failed: $msg")
            sendEffect(ErrorEffect(msg))
            return
        }

        val switchData = resp.data ?: run {
            sendEffect(ErrorEffect("切换星梦失败"))
            return
        }

        // The fields are cleared before handleInviteAccepted runs, so an exception there still
        // leaves the conflict reset.
        conflictDreamId = 0L; dialogTitle = ""; dialogMessage = null
        dialogHint = null; farewellOptions = null; needFarewell = false; pendingInvitationId = ""

        handleInviteAccepted(switchData)

    } catch (e: Exception) {
        logger.warn("switchStarDreamWithoutFarewell exception: ${e.message}")
        sendEffect(ErrorEffect("网络异常"))
    }
}
