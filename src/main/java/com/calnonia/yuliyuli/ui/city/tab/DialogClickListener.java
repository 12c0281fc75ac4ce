/*
 * Click handler for FindCharacterDialog buttons. Id 0 only dismisses the dialog. Any other id
 * disables the clicked view, dismisses the dialog and then invokes the dialog's callback with
 * true.
 */
package com.calnonia.yuliyuli.ui.city.tab;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final FindCharacterDialog $dialog;

    public DialogClickListener(FindCharacterDialog findCharacterDialog, int i) {
        this.$r8$classId = i;
        this.$dialog = findCharacterDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                this.$dialog.dismiss();
                return;
            default:
                // Disabling the clicked view first means it no longer accepts clicks, so further
                // taps while the dialog closes do not call the callback again.
                view.setEnabled(false);
                FindCharacterDialog findCharacterDialog = this.$dialog;
                findCharacterDialog.dismiss();
                findCharacterDialog.getCallback().invoke(true);
                return;
        }
    }
}
