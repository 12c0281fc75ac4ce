/*
 * Holds the arguments of a year wheel column and, when invoked with a Composer, calls
 * ProfileBirthYearPickerDialogKt.updateYearWheelColumn with them again; the second invoke argument
 * is ignored.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ProfileBirthYearPickerDialogContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.foundation.gestures.p0 flingBehavior;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final Modifier modifier;
    public final int selectedYear;
    /**
     * Flags from the first call; on each invoke they are ORed with 1 first, so 4 becomes 5 and 5
     * stays 5.
     */
    public final int changed;
    public final List<Integer> years;
    public final int defaults;

    public ProfileBirthYearPickerDialogContent(List<Integer> years, androidx.compose.foundation.lazy.LazyListState listState, androidx.compose.foundation.gestures.p0 flingBehavior, int selectedYear, Modifier modifier, int changed, int defaults) {
        this.years = years;
        this.listState = listState;
        this.flingBehavior = flingBehavior;
        this.selectedYear = selectedYear;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer or the cast throws ClassCastException.
        Composer composer = (Composer) obj;
        // changed gets the force bit and updateChangedFlags applied; defaults is passed through
        // exactly as captured.
        ProfileBirthYearPickerDialogKt.updateYearWheelColumn(this.years, this.listState, this.flingBehavior, this.selectedYear, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
