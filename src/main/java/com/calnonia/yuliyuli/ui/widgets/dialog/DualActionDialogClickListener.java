/*
 * Routes a click on a DualActionDialog button by branch. Every branch dismisses first; then branch
 * 0 runs onPrimaryClick, branch 1 runs nothing and any other value runs onSecondaryClick.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import android.view.View;

public final class DualActionDialogClickListener implements View.OnClickListener {
    public final int branch;
    public final DualActionDialog dialog;

    public DualActionDialogClickListener(DualActionDialog dialog, int branch) {
        this.branch = branch;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                this.dialog.dismiss();
                // If onPrimaryClick is null, the click only closes the dialog. The callback always
                // runs after the dismiss.
                kotlin.jvm.functions.Function0 function0 = this.dialog.onPrimaryClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            // Branch 1 acts as a close button with no callback.
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                kotlin.jvm.functions.Function0 function02 = this.dialog.onSecondaryClick;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
        }
    }
}
