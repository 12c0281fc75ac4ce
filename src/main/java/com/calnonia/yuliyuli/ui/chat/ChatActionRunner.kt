package com.calnonia.yuliyuli.ui.chat

import android.content.Intent
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.session.group.GroupEditActivity
import dialog.showMessageDialog

/**
 * Menu callback for ChatActivity. kind selects the action, and any value outside 0 to 3 opens the
 * disband confirmation.
 */
class ChatActionRunner(
    val activity: ChatActivity,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        val b = activity
        when (kind) {
            // 0: disband
            0 -> {
                // Kind 0 disbands without asking. It serves as the confirm callback of the dialog
                // below.
                b.viewModel.onAction(DisbandGroupChat)
            }
            // 1: hide menu
            1 -> {
                b.composeVisibleState.value = false
            }
            // 2: editGroupInfo
            2 -> {
                b.composeVisibleState.value = false
                // Unchecked cast: this throws unless the state holder's value is a ChatState.
                val m = b.viewModel.stateHolder.state.value as ChatState
                val launcher = b.activityResultLauncher
                val members = m.groupMembers
                val intent = Intent(b, GroupEditActivity::class.java)
                intent.putExtra("is_edit_mode", true)
                intent.putExtra("session_id", b.viewModel.sessionId)
                intent.putExtra("group_name", m.characterName)
                intent.putExtra("group_topic", m.groupTopic)
                // All three lists map the same member list in the same order, so index i refers to
                // one member in each.
                intent.putStringArrayListExtra("member_ids", ArrayList(members.map { it.id.toString() }))
                intent.putStringArrayListExtra("member_names", ArrayList(members.map { it.name }))
                intent.putStringArrayListExtra("member_avatars", ArrayList(members.map { it.photoUrl }))
                launcher.launch(intent)
            }
            // 3: report
            3 -> {
                b.composeVisibleState.value = false
                b.viewModel.onAction(ReportCharacter)
            }
            // else (4): disbandGroupChat
            else -> {
                b.composeVisibleState.value = false
                // The menu is hidden before the dialog opens. Only the positive button disbands,
                // through kind 0.
                b.showMessageDialog(
                    title = b.getString(R.string.group_chat_disband_dialog_title),
                    message = b.getString(R.string.group_chat_disband_dialog_warning),
                    negativeText = b.getString(R.string.chat_leave_invitation_cancel),
                    positiveText = b.getString(R.string.group_chat_disband_dialog_confirm),
                    onPositive = ChatActionRunner(b, 0)
                )
            }
        }
    }
}
