/*
 * Runs one chat menu action on a ChatActivity, picked by the kind number. It is a no-argument
 * function, so it can serve as a callback, as the dialog below uses it. Kind 0 sends
 * DisbandGroupChat to the view model without touching the menu. Every other kind first hides the
 * compose menu. Kind 2 opens GroupEditActivity through the activity's result launcher, kind 3
 * sends ReportCharacter, and any other kind shows a confirmation dialog whose callback is a new
 * kind 0 runner.
 */
package com.calnonia.yuliyuli.ui.chat

import android.content.Intent
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.session.group.GroupEditActivity
import app.helper.AppUtils

class ChatActionRunner(
    val activity: ChatActivity,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        val b = activity
        when (kind) {
            // 0: disband
            0 -> {
                b.viewModel.handleIntent(DisbandGroupChat.INSTANCE)
            }
            // 1: hide menu
            1 -> {
                b.composeVisibleState.value = false
            }
            // 2: editGroupInfo
            2 -> {
                b.composeVisibleState.value = false
                // Casting the current state to ChatState throws ClassCastException if the view
                // model holds another state type.
                val m = b.viewModel.state.value as ChatState
                val launcher = b.activityResultLauncher
                val members = m.groupMembers
                val intent = Intent(b, GroupEditActivity::class.java)
                intent.putExtra("is_edit_mode", true)
                intent.putExtra("session_id", b.viewModel.sessionId)
                intent.putExtra("group_name", m.characterName)
                intent.putExtra("group_topic", m.groupTopic)
                // The three member lists come from the same list in the same order, so index i in
                // each describes one member.
                intent.putStringArrayListExtra("member_ids", ArrayList(members.map { it.id.toString() }))
                intent.putStringArrayListExtra("member_names", ArrayList(members.map { it.name }))
                intent.putStringArrayListExtra("member_avatars", ArrayList(members.map { it.photoUrl }))
                launcher.launch(intent)
            }
            // 3: report
            3 -> {
                b.composeVisibleState.value = false
                b.viewModel.handleIntent(ReportCharacter.INSTANCE)
            }
            // else (4): disbandGroupChat
            else -> {
                b.composeVisibleState.value = false
                // Confirming does not disband here directly; it goes through the kind 0 runner
                // passed as callback.
                AppUtils.showMessageDialog(
                    b,
                    title = b.getString(R.string.group_chat_disband_dialog_title),
                    text2 = b.getString(R.string.group_chat_disband_dialog_warning),
                    text4 = b.getString(R.string.chat_leave_invitation_cancel),
                    text5 = b.getString(R.string.group_chat_disband_dialog_confirm),
                    callback = ChatActionRunner(b, 0)
                )
            }
        }
    }
}
