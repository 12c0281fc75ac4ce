/*
 * Undoes the chat activity's bookkeeping for an invitation card dialog once it is dismissed. It
 * drops the dialog from the active dialog list and sets the message list's bottom padding to the
 * value given at construction, keeping the other three sides. If the dialog is still the current
 * invitation dialog, it also clears that reference and the invitation id.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.content.DialogInterface;

import app.chat.invitation.InvitationCardDialog;

public final class ChatDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ChatActivity activity;
    public final InvitationCardDialog dialog;
    public final int bottomPadding;

    public ChatDialogDismissListener(ChatActivity chatActivity, InvitationCardDialog invitationCardDialog, int i) {
        this.activity = chatActivity;
        this.dialog = invitationCardDialog;
        this.bottomPadding = i;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ChatActivity chatActivity = this.activity;
        chatActivity.activeDialogs.remove(this.dialog);
        chatActivity.getBinding().recyclerView.setPadding(chatActivity.getBinding().recyclerView.getPaddingLeft(), chatActivity.getBinding().recyclerView.getPaddingTop(), chatActivity.getBinding().recyclerView.getPaddingRight(), this.bottomPadding);
        // Compared by identity, so a newer invitation dialog shown since keeps its state when an
        // older one is dismissed.
        if (chatActivity.invitationDialog == this.dialog) {
            chatActivity.invitationDialog = null;
            chatActivity.currentInvitationId = null;
        }
    }
}
