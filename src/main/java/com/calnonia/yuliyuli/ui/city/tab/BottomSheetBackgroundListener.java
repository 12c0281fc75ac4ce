/*
 * When a dialog is shown, and only if it is a BottomSheetDialog, finds the Material bottom sheet
 * container and sets its background color to 0, which is fully transparent in ARGB.
 */
package com.calnonia.yuliyuli.ui.city.tab;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetBackgroundListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        if (bottomSheetDialog != null) {
            // The lookup can return null, and then nothing is changed. Dialogs of any other type
            // are also left alone.
            View findViewById = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                findViewById.setBackgroundColor(0);
            }
        }
    }
}
