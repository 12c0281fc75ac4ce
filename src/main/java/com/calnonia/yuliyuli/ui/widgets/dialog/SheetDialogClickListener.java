/*
 * Handles clicks on the two buttons of a StarDreamConflictDialog. Each click first closes the
 * dialog and then runs the callback that the branch selects.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import android.view.View;

public final class SheetDialogClickListener implements View.OnClickListener {
    public final int branch;
    public final StarDreamConflictDialog dialog;

    public SheetDialogClickListener(StarDreamConflictDialog dialog, int branch) {
        this.branch = branch;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Branch 0 runs onKeepPrimary and any other branch runs onSwitchSecondary.
        switch (this.branch) {
            case 0:
                // The dismiss comes first, so the callback always runs with the dialog already
                // closed.
                this.dialog.dismiss();
                kotlin.jvm.functions.Function0 function0 = this.dialog.getOnKeepPrimary();
                // When the callback is null, the click only closes the dialog; the same holds for
                // getOnSwitchSecondary below.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                this.dialog.dismiss();
                kotlin.jvm.functions.Function0 function02 = this.dialog.getOnSwitchSecondary();
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
        }
    }
}
