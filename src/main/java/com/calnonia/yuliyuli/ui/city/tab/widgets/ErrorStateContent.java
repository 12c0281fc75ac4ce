/*
 * Captures a modifier, a text, a retry callback and both Compose masks. When called with a
 * Composer, it runs either the find-character marker button or the generic page error with those
 * values, depending on the constructor used.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.calnonia.yuliyuli.ui.widgets.view.PageStateWidgetsKt;

public final class ErrorStateContent implements Function2 {
    public final int $classId;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final Function0 $onRetry;
    public final String $text;

    /**
     * Text-first argument order gives tag 0. Both constructors fill the same fields, so only the
     * order picks the composable.
     */
    public ErrorStateContent(String text, Modifier modifier, Function0 onRetry, int changed, int defaults) {
        this.$classId = 0;
        this.$text = text;
        this.$modifier = modifier;
        this.$onRetry = onRetry;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Modifier-first order gives tag 1, which reaches the default branch and PageStateError.
     */
    public ErrorStateContent(Modifier modifier, String text, Function0 onRetry, int changed, int defaults) {
        this.$classId = 1;
        this.$text = text;
        this.$modifier = modifier;
        this.$onRetry = onRetry;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        int classId = this.$classId;
        ((Integer) num).intValue();
        Modifier modifier = this.$modifier;
        String text = this.$text;
        Function0 onRetry = this.$onRetry;
        switch (classId) {
            case 0:
                // Tag 0 sets the force bit before calling showFindCharacterMarkerButton. Tag 1 sets the force bit before calling
                // PageStateError.
                CityMapMarkerPopupKt.showFindCharacterMarkerButton(modifier, text, onRetry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                break;
            default:
                // The argument order matches tag 0 exactly: modifier, text, callback, then the
                // masks.
                PageStateWidgetsKt.PageStateError(modifier, text, onRetry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
