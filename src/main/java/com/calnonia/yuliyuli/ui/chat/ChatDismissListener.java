/*
 * Clears the chat activity's dialog-showing flag when a dialog closes, then has the activity
 * recompute its input state so the input bar no longer treats a dialog as open.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.content.DialogInterface;

public final class ChatDismissListener implements DialogInterface.OnDismissListener {
    public final ChatActivity activity;

    public ChatDismissListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.dialogShowing = false;
        this.activity.refreshInputState();
    }
}
