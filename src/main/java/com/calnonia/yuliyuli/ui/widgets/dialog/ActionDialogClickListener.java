package com.calnonia.yuliyuli.ui.widgets.dialog;

import android.view.View;

public final class ActionDialogClickListener implements View.OnClickListener {
    public final int branch;
    public final ConfirmDialog dialog;

    public ActionDialogClickListener(ConfirmDialog dialog, int branch) {
        this.branch = branch;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Branch 0 and the default dismiss the dialog and then run the callback. Branches 1 and 2 only
        // dismiss.
        switch (this.branch) {
            case 0:
                this.dialog.dismiss();
                // The callback runs after dismiss. When the callback is null, the click only closes
                // the dialog.
                kotlin.jvm.functions.Function0 function0 = this.dialog.getCallback();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                kotlin.jvm.functions.Function0 function02 = this.dialog.getCallback();
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
        }
    }
}
