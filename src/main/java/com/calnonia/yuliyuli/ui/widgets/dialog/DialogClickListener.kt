/*
 * Routes clicks for the dialogs of this package through one listener. Each instance holds a dialog
 * and an action code, and onClick casts the dialog to the type that code implies, so the code
 * passed in must match the dialog's class or the cast throws ClassCastException.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Click listener shared by the dialogs of this package; [action] selects the dialog and button it serves.
 */
class DialogClickListener(
    private val dialog: Dialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // INTRO_GOT_IT has no branch of its own, so it lands in else along with any unlisted code.
        when (action) {
            IDENTITY_CLAIM -> {
                val d = dialog as IdentityCardDialog
                // The flag and the disabled button block a second launch until claimIdentity
                // resets both in its finally block.
                if (!d.claimInProgress) {
                    d.claimInProgress = true
                    d.flClaimButton.isEnabled = false
                    d.lifecycleOwner.lifecycleScope.launch { d.claimIdentity() }
                }
            }
            RECOMMEND_START -> {
                val d = dialog as RecommendCharacterDialog
                val owner = d.lifecycleOwner
                // isLoaded is never cleared here, so start-chat fires at most once per dialog.
                // Tracking and starting the chat run as separate coroutines.
                if (!d.isLoaded) {
                    d.isLoaded = true
                    owner.lifecycleScope.launch { d.trackStartChatClick() }
                    owner.lifecycleScope.launch { d.startChat() }
                }
            }
            NOTICE_OK -> {
                val d = dialog as NoticeDialog
                d.dismiss()
                d.callback?.invoke()
            }
            NOTICE_OK_BIRTHDAY -> {
                val d = dialog as NoticeDialog
                d.dismiss()
                d.callback?.invoke()
            }
            else -> (dialog as StarDreamIntroDialog).dismiss()
        }
    }

    companion object {
        const val IDENTITY_CLAIM = 0
        const val RECOMMEND_START = 1
        const val NOTICE_OK = 2
        const val NOTICE_OK_BIRTHDAY = 3
        const val INTRO_GOT_IT = 4
    }
}
