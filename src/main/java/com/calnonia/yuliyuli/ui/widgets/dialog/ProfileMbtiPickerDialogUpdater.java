/*
 * Captures the arguments of one ProfileMbtiPickerDialog call so that Compose can replay it when
 * that scope recomposes. Both branch values make the identical call.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProfileMbtiPickerDialogUpdater implements kotlin.jvm.functions.Function2 {
    public final int branch;
    public final boolean $visible;
    public final String $title;
    public final kotlin.jvm.functions.Function0 $onConfirm;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final int $$changed;

    public ProfileMbtiPickerDialogUpdater(boolean visible, String title, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function1 onSelect, int changed, int branch) {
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
                // The captured changed mask gets its lowest bit set and goes through
                // updateChangedFlags before the replay, as in DualActionDialogRecomposer. This
                // dialog takes no default mask, so only the one mask is passed.
                ProfileMbtiPickerDialogKt.ProfileMbtiPickerDialog(this.$visible, this.$title, this.$onConfirm, this.$onSelect, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                ProfileMbtiPickerDialogKt.ProfileMbtiPickerDialog(this.$visible, this.$title, this.$onConfirm, this.$onSelect, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
