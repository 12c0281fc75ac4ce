/*
 * Handles an activity result for a chat screen and branches on kind. For kind 0, it reads the
 * group name and topic extras and sends an UpdateGroupInfo intent to a ChatActivity's view model.
 * For any other kind, it reads a preset name extra and passes it to a StarDreamChatActivity's view
 * model through ChatStateUpdater3.
 */
package com.calnonia.yuliyuli.ui.chat

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ChatResultCallback(val activity: BaseChatActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(value: ActivityResult) {
        // The activity cast must match kind: kind 0 needs a ChatActivity and any other kind needs
        // a StarDreamChatActivity, otherwise the cast throws ClassCastException.
        when (this.kind) {
            0 -> {
                val activity = this.activity as ChatActivity
                val result = value as ActivityResult
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val groupName = data.getStringExtra("result_group_name").orEmpty()
                    val groupTopic = data.getStringExtra("result_group_topic").orEmpty()
                    // A missing name extra becomes empty through orEmpty and sends nothing, but an
                    // empty topic is still passed along.
                    if (groupName.length > 0) {
                        activity.viewModel.handleIntent(
                            UpdateGroupInfo(
                                groupName = groupName,
                                groupTopic = groupTopic,
                            ),
                        )
                    }
                }
            }
            else -> {
                val activity = this.activity as StarDreamChatActivity
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val presetName = result.data?.getStringExtra("extra_result_preset_name")
                    // A null, empty or whitespace-only preset name leaves the view model
                    // untouched.
                    if (!presetName.isNullOrBlank()) {
                        activity.viewModel.updateState(ChatStateUpdater3(presetName, 4))
                    }
                }
            }
        }
    }
}
