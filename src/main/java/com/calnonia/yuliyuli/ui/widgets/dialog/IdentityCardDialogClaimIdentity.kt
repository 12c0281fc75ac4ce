/*
 * Claims the profile identity card for an IdentityCardDialog and waits for the repository's first
 * result. An accepted response closes the dialog and runs its mainHandler. A rejected response or
 * a failure shows a non-dismissing error toast, using the server or exception message when
 * present.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import com.calnonia.yuliyuli.R
import kotlinx.coroutines.flow.first
import app.toast.ToastManager

internal suspend fun claimIdentity(dialog: IdentityCardDialog) {
    val result = dialog.userRepository.claimProfileIdentityCard().first()
    result
        .onSuccess { response ->
            if (response.isSuccess()) {
                dialog.dismiss()
                dialog.mainHandler.invoke()
            } else {
                ToastManager.showError(
                    response.msg ?: dialog.context.getString(R.string.profile_identity_card_claim_failed),
                    false
                )
            }
        }
        .onFailure { throwable ->
            ToastManager.showError(
                throwable.message
                    ?: dialog.context.getString(R.string.profile_identity_card_claim_failed),
                false
            )
        }
    // Reset once either outcome has been handled, so the button accepts another claim attempt.
    dialog.claimInProgress = false
    dialog.flClaimButton.isEnabled = true
}
