/*
 * Turns activity results into intents for the group edit view model. Kind 0 reads one edited field
 * value, and any other kind reads the friends picked on the selection page. A result that is not
 * RESULT_OK, or that has no data, is dropped, so backing out leaves the state unchanged.
 */
package com.calnonia.yuliyuli.ui.session.group

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

// Handles the results of the field edit page (kind 0) and of the friend selection page.
internal class GroupEditResultCallback(private val activity: GroupEditActivity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> run {
                val intent = result.data
                if (result.resultCode != android.app.Activity.RESULT_OK || intent == null) return@run
                val updatedValue = intent.getStringExtra("result_value").orEmpty()
                // A missing field type falls back to NAME, while a name that matches no constant
                // makes valueOf throw IllegalArgumentException.
                val fieldType = intent.getStringExtra("group_field_type")?.let { GroupFieldType.valueOf(it) }
                    ?: GroupFieldType.NAME
                activity.viewModel.handleIntent(UpdateFieldResult(fieldType, updatedValue))
            }
            else -> run {
                val intent = result.data
                if (result.resultCode != android.app.Activity.RESULT_OK || intent == null) return@run
                val selectedIds = intent.getStringArrayListExtra("extra_result_selected_ids").orEmpty()
                val selectedNames = intent.getStringArrayListExtra("extra_result_selected_names").orEmpty()
                val selectedAvatars = intent.getStringArrayListExtra("extra_result_selected_avatars").orEmpty()
                // The three lists line up by index and the ids set the count, so a shorter list
                // gives empty strings, e.g. ids [1, 2] with names [A] give the second user the
                // name "".
                val selectedUsers = selectedIds.mapIndexed { index, id ->
                    InviteUserItem(
                        id = id,
                        avatarUrl = selectedAvatars.getOrNull(index) ?: "",
                        name = selectedNames.getOrNull(index) ?: "",
                    )
                }
                activity.viewModel.handleIntent(UpdateInvitedFriends(selectedUsers))
            }
        }
    }
}
