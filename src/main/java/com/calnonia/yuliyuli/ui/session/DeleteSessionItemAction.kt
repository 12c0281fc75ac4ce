/*
 * Deletes one session-list row and reports the result to the view model as a toast effect. The
 * row's runtime type picks the operation. System notifications are refused without any repository
 * call. Group chats are disbanded. Every other item goes through the unified session delete.
 */
package com.calnonia.yuliyuli.ui.session

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.repository.XinYuResult
import app.chat2.GroupChatItem
import app.chat2.SessionItem
import app.chat2.SystemNotificationItem
import app.util.Utils

internal class DeleteSessionItemAction(
    private val item: SessionItem,
    private val vm: SessionViewModel,
) {
    suspend fun run() {
        val messageRepository = vm.messageRepository
        // This check comes first, so a system notification never reaches either repository call.
        if (item is SystemNotificationItem) {
            vm.sendEffect(
                ShowToast(
                    Utils.getFormattedString(StringResources.session_list_system_message_cannot_delete)
                )
            )
        } else if (item is GroupChatItem) {
            // A group chat is disbanded rather than deleted, and any result other than Success
            // gets the failure toast.
            val result = messageRepository.disbandGroupChat(item.sessionId)
            if (result is XinYuResult.Success) {
                vm.sendEffect(ShowToast("已解散群聊"))
            } else {
                vm.sendEffect(ShowToast("解散失败"))
            }
        } else {
            // Any item that is not a system notification or a group chat lands here.
            val result = messageRepository.deleteSessionUnified(item.sessionId)
            if (result is XinYuResult.Success) {
                vm.sendEffect(
                    ShowToast(
                        Utils.getFormattedString(StringResources.session_list_delete_success)
                    )
                )
            } else {
                vm.sendEffect(
                    ShowToast(
                        Utils.getFormattedString(StringResources.session_list_delete_failed)
                    )
                )
            }
        }
    }
}
