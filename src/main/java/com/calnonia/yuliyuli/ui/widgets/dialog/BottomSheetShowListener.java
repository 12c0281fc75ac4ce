/*
 * Swaps the Material bottom-sheet container's background for the shared rounded drawable each time
 * the dialog is shown.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.calnonia.yuliyuli.DrawableRes;

// Gives the bottom sheet container the common rounded background once the dialog is shown.
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Any other dialog type gives null here, so the listener does nothing on dialogs of other
        // classes.
        XinyuBottomSheetDialog dialog = dialogInterface instanceof XinyuBottomSheetDialog ? (XinyuBottomSheetDialog) dialogInterface : null;
        if (dialog != null) {
            // findViewById returns null when the dialog has no sheet container, and the background
            // is then left as it was.
            View view = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (view != null) {
                view.setBackgroundResource(DrawableRes.bg_common_bottom_sheet_dialog);
                view.requestLayout();
            }
        }
    }
}
