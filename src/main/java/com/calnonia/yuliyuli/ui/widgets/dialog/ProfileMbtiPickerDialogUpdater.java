package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes ProfileMbtiPickerDialog with the arguments captured from an earlier call.
 */
public final class ProfileMbtiPickerDialogUpdater implements ch.n_2 {
    public final int branch;
    public final boolean $visible;
    public final String $title;
    public final ch.a_2 $onConfirm;
    public final ch.k_2 $onSelect;
    public final int $$changed;

    public ProfileMbtiPickerDialogUpdater(boolean visible, String title, ch.a_2 onConfirm, ch.k_2 onSelect, int changed, int branch) {
        this.branch = branch;
        this.$visible = visible;
        this.$title = title;
        this.$onConfirm = onConfirm;
        this.$onSelect = onSelect;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                ((Integer) obj2).intValue();
                // ORing 1 into changed sets the lowest bit, which makes the call recompose instead
                // of skip. updateChangedFlags then adjusts the remaining bits.
                ProfileMbtiPickerDialogKt.ProfileMbtiPickerDialog(this.$visible, this.$title, this.$onConfirm, this.$onSelect, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                ProfileMbtiPickerDialogKt.ProfileMbtiPickerDialog(this.$visible, this.$title, this.$onConfirm, this.$onSelect, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
