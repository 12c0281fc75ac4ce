/*
 * Creates a group chat from the form and reports the outcome as view model effects. It sets
 * isSubmitting before the remote call and clears it in finally, so the flag resets even if the
 * call throws. On success it emits a toast and then the create result; on failure it emits a toast
 * only.
 */
package com.calnonia.yuliyuli.ui.session.group

import com.calnonia.yuliyuli.StringResources
import app.message.model.GroupChatCreateRequest
import app.util.Utils

/** 创建群聊。 */
internal suspend fun GroupEditViewModel.runCreateOrSave(
    formState: GroupEditState,
    members: List<Long>,
) {
    updateState { copy(isSubmitting = true) }
    try {
        val response = groupChatRemoteDataSource.createGroupChat(
            GroupChatCreateRequest(
                sessionName = formState.groupName.trim(),
                topic = formState.groupTopic.trim(),
                memberCharacterIds = members,
            ),
        )
        val data = response.data
        // A success response with null data is handled as a failure.
        if (response.isSuccess && data != null) {
            sendEffect(ShowToastEvent(Utils.getFormattedString(StringResources.group_edit_toast_create_success)))
            sendEffect(
                FinishWithCreateResult(
                    sessionId = data.sessionId,
                    sessionName = data.sessionName.orEmpty(),
                ),
            )
        } else {
            // A null or blank message, such as "  ", falls back to the generic failure string.
            val msg = response.message?.takeIf { it.isNotBlank() }
                ?: Utils.getFormattedString(StringResources.load_failed_toast)
            sendEffect(ShowToastEvent(msg))
        }
    } finally {
        updateState { copy(isSubmitting = false) }
    }
}
