/*
 * Gives dialog views a click handler that changes no state, whatever the branch value.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import android.view.View;

// Consumes the click without doing anything.
public final class EmptyClickListener implements View.OnClickListener {
    public final int branch;

    /**
     * branch is fixed at construction and only selects which switch case runs.
     */
    public EmptyClickListener(int branch) {
        this.branch = branch;
    }

    @Override
    public final void onClick(View view) {
        // Each case only reads a static int from a different dialog class into a local and
        // returns.
        switch (this.branch) {
            case 0:
                int i = FarewellChoiceDialog.DEFAULT_INDEX;
                return;
            case 1:
                int i2 = StarDreamConflictDialog.DEFAULT_INT;
                return;
            default:
                int i3 = StarDreamIntroDialog.DEFAULT_INT;
                return;
        }
    }
}
