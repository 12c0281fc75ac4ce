/*
 * Switches from the conflicting star dream to the invited one, sending the farewell reason the
 * user picked. It reads conflictDreamId and pendingInvitationId, which acceptInvitationRequest
 * stored. It clears all the conflict fields only after a successful response with data, then hands
 * that data to handleInviteAccepted. Failures show an error and keep the conflict state, so the
 * choice can be made again.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.data.bean.StarDreamSwitchReq
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption
import kotlinx.coroutines.flow.first

internal suspend fun ChatViewModel.selectFarewellOptionRequest(option: FarewellOption, farewellOptionIds: List<Long>) {
    try {
        // A blank pending invite id, as left after the fields are cleared, is sent as null.
        val result = starDreamRepository.switchStarDream(
            StarDreamSwitchReq(
                oldStarDreamId = conflictDreamId,
                farewellReasonCode = option.id,
                newCharacterIds = farewellOptionIds,
                newInviteSource = "short_chat",
                chatSessionId = sessionId,
                inviteId = pendingInvitationId.ifBlank { null }
            )
        ).first()

        val resp = result.getOrNull()
        if (resp == null || !resp.isSuccess) {
            val msg = resp?.message ?: "切换星梦失败"
            logger.error("switchStarDream failed: $msg")
            sendEffect(ErrorEffect(msg))
            return
        }

        val switchData = resp.data ?: run {
            sendEffect(ErrorEffect("切换星梦失败"))
            return
        }

        // Clear conflict state
        conflictDreamId = 0L; dialogTitle = ""; dialogMessage = null
        dialogHint = null; farewellOptions = null; needFarewell = false; pendingInvitationId = ""

        handleInviteAccepted(switchData)

    } catch (e: Exception) {
        logger.warn("switchStarDream exception: ${e.message}")
        sendEffect(ErrorEffect("网络异常"))
    }
}

data class SelectFarewellOption(val option: FarewellOption) : ChatAction()
