/*
 * Handles taps on the invite-code sheet's buttons, choosing behaviour by kind. Kind 0 submits the
 * trimmed code through a coroutine on the dialog's lifecycleScope. Any other kind shows a
 * confirmation message whose callback dismisses the sheet.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helper.AppUtils
import kotlinx.coroutines.launch
import app.util.Utils

/**
 * Button click listeners for [InviteCodeBottomSheetDialog].
 */
class DialogButtonClickListener(
    private val dialog: InviteCodeBottomSheetDialog,
    private val kind: Int,
) : View.OnClickListener {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_VALUE2 = 1
    }

    override fun onClick(v: View?) {
        when (kind) {
            DEFAULT_VALUE -> {
                // Taps are ignored unless the dialog's text watcher last judged the trimmed text a
                // valid straight invite code.
                if (!dialog.confirmEnabled) return
                val code = dialog.etInviteCode.text?.toString()?.trim().orEmpty()
                // The submitting flag blocks double submission. Once it is set, every later tap
                // returns here, so this listener never starts a second request.
                if (dialog.submitting) return
                dialog.submitting = true
                dialog.lifecycleScope.launch {
                    consumeInviteCode(dialog, code)
                }
            }

            else -> {
                // Ask for confirmation before closing the invite-code sheet.
                AppUtils.showMessageDialog(
                    dialog.context,
                    Utils.getFormattedString(com.calnonia.yuliyuli.StringResources.invite_code_dialog_close_confirm_title),
                    Utils.getFormattedString(com.calnonia.yuliyuli.StringResources.invite_code_dialog_close_confirm_warning),
                    text5 = Utils.getFormattedString(com.calnonia.yuliyuli.StringResources.invite_code_dialog_close_confirm_btn),
                    callback = DialogButtonAction(dialog, DialogButtonAction.DEFAULT_VALUE),
                )
            }
        }
    }
}
