/*
 * Re-invokes ProfileBirthYearPickerDialogKt.ProfileBirthYearPickerDialog with the arguments
 * captured at construction whenever it is called with a Composer; the second argument of invoke is
 * not read. Only the Composer and the adjusted change flags differ from the captured call.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProfileBirthYearPickerDialogRecomposer implements kotlin.jvm.functions.Function2 {
    /**
     * Selects a switch branch in invoke, but case 0 and the default branch make the same call, so
     * any value behaves alike.
     */
    public final int kind;
    public final boolean enabled;
    public final int endYear;
    /**
     * Nullable; passed through as is, so a null selection reaches the dialog unchanged.
     */
    public final Integer selectedYear;
    public final int startYear;
    public final int changed;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function1 onYearSelected;
    public final int defaults;

    public ProfileBirthYearPickerDialogRecomposer(boolean enabled, Integer selectedYear, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function1 onYearSelected, int startYear, int endYear, int changed, int defaults, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.selectedYear = selectedYear;
        this.onConfirm = onConfirm;
        this.onYearSelected = onYearSelected;
        this.startYear = startYear;
        this.endYear = endYear;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // changed | 1 sets the lowest flag bit before updateChangedFlags, e.g. 2 becomes
                // 3; defaults is forwarded unchanged.
                ProfileBirthYearPickerDialogKt.ProfileBirthYearPickerDialog(this.enabled, this.selectedYear, this.onConfirm, this.onYearSelected, this.startYear, this.endYear, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ProfileBirthYearPickerDialogKt.ProfileBirthYearPickerDialog(this.enabled, this.selectedYear, this.onConfirm, this.onYearSelected, this.startYear, this.endYear, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
