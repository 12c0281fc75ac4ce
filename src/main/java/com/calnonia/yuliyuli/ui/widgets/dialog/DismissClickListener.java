/*
 * Click listener that closes a PrivacyPolicyDialog: the dialog and a kind number are fixed at
 * construction, and every click calls the dialog's dismiss, whatever the kind.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivacyPolicyDialog dialog;

    public DismissClickListener(PrivacyPolicyDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Dialog privacyPolicyDialog = this.dialog;
        // The case 0 and default branches both dismiss, so kind does not change behaviour.
        switch (i) {
            case 0:
                privacyPolicyDialog.dismiss();
                break;
            default:
                privacyPolicyDialog.dismiss();
                break;
        }
    }
}
