/*
 * Saves edits to an existing group chat and reports the outcome as view model effects. While the
 * request runs, isSubmitting stays true, and the finally block clears it on both success and
 * failure. On success it emits a toast and then the edit result; on failure it emits a toast only.
 */
package com.calnonia.yuliyuli.ui.session.group

import com.calnonia.yuliyuli.StringResources
import app.message.model.GroupChatModifyRequest
import app.util.Utils

/** 编辑群聊，空字段不提交。 */
internal suspend fun GroupEditViewModel.runModifyGroupChat(formState: GroupEditState) {
    updateState { copy(isSubmitting = true) }
    try {
        // For example, "  " trims to "", which becomes null, so the request leaves that field out.
        val name = formState.groupName.trim().takeIf { it.isNotEmpty() }
        val topic = formState.groupTopic.trim().takeIf { it.isNotEmpty() }
        val response = groupChatRemoteDataSource.modifyGroupChat(
            GroupChatModifyRequest(
                sessionId = formState.sessionId,
                sessionName = name,
                topic = topic,
            ),
        )
        if (response.isSuccess) {
            sendEffect(ShowToastEvent(Utils.getFormattedString(StringResources.group_edit_toast_save_success)))
            sendEffect(
                FinishWithEditResult(
                    groupName = formState.groupName.trim(),
                    groupTopic = formState.groupTopic.trim(),
                ),
            )
        } else {
            // A null or blank server message falls back to the generic failure string.
            val msg = response.message?.takeIf { it.isNotBlank() }
                ?: Utils.getFormattedString(StringResources.load_failed_toast)
            sendEffect(ShowToastEvent(msg))
        }
    } finally {
        updateState { copy(isSubmitting = false) }
    }
}
