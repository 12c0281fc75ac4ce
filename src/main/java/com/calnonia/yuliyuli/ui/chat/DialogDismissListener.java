/*
 * Dismiss listener that clears ChatActivity.leaveInvitationDialog when its own dialog closes.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ChatActivity chatActivity;
    public final com.calnonia.yuliyuli.ui.widgets.dialog.StarDreamConfirmDialog dialog;

    public final void onDismiss(DialogInterface dialogInterface) {
        // Clear only if the field still points at this dialog; if a newer dialog replaced it, the
        // older one's dismissal must leave the newer reference alone.
        if (this.chatActivity.leaveInvitationDialog == this.dialog) {
            this.chatActivity.leaveInvitationDialog = null;
        }
    }

    public DialogDismissListener(ChatActivity chatActivity, com.calnonia.yuliyuli.ui.widgets.dialog.StarDreamConfirmDialog starDreamConfirmDialog) {
        this.chatActivity = chatActivity;
        this.dialog = starDreamConfirmDialog;
    }
}
