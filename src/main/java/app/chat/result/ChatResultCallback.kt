/*
 * Routes activity results for the chat media picker by id: id 0 is a camera permission request, id
 * 1 a camera capture, and any other id a picked content uri. A granted permission opens the
 * camera. A refusal shows a toast while the rationale may still be shown, and otherwise a dialog
 * that can open the app's settings screen. Capture and pick results go to holder.onPicked. Id 1
 * reads holder.pendingCameraUri, which must be set before the capture starts, and clears it on
 * every result.
 */
package app.chat.result

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import app.helper.AppUtils
import app.toast.ToastManager
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.chat.ChatMediaPicker
import com.calnonia.yuliyuli.ui.widgets.dialog.ConfirmDialog

class ChatResultCallback(
    val holder: ChatMediaPicker,
    val id: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (id) {
            0 -> {
                val activity = holder.activity as ChatActivity
                val granted = result as Boolean
                if (granted) {
                    holder.openCamera()
                    return
                }

                // Android returns true here after an ordinary denial and false once the user has
                // chosen not to be asked again, so only the second case reaches the settings
                // dialog below.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ToastManager.showError(
                        activity.getString(StringResources.permission_photo_reject_hint),
                        false,
                    )
                    return
                }

                // Read kept for its class-loading side effect
                ConfirmDialog.DEFAULT_VALUE
                AppUtils.showMessageDialog(
                    activity,
                    activity.getString(StringResources.toast_hint),
                    null,
                    activity.getString(StringResources.permission_photo_permanent_reject_hint),
                    activity.getString(StringResources.chat_leave_invitation_cancel),
                    activity.getString(StringResources.permission_open_settings),
                    {
                        // holder.activity is read again when the button is clicked, not captured
                        // when the dialog is built.
                        val host = holder.activity as ChatActivity
                        host.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.packageName, null),
                            ),
                        )
                    },
                )
            }

            1 -> {
                val success = result as Boolean
                val uri = holder.pendingCameraUri
                // The uri is cleared even on failure, so a later capture result cannot reuse a
                // stale uri.
                holder.pendingCameraUri = null
                if (success && uri != null) {
                    holder.onPicked(uri)
                }
            }

            2 -> {
                // A null result means the pick was cancelled, and nothing is passed on.
                val uri = result as Uri? ?: return
                holder.onPicked(uri)
            }

            else -> {
                // Unknown ids are handled exactly like id 2.
                val uri = result as Uri? ?: return
                holder.onPicked(uri)
            }
        }
    }
}
