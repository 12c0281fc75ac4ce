/*
 * Stores a title, a subtitle resource, a click callback and a changed mask. When called with a
 * Composer, it runs either CityMenuEntry or drawRenewUnlockButton with the same three values,
 * depending on which constructor created it.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelScreenKt;

public final class CityMenuEntryContent implements Function2 {
    public final int $classId;
    public final int $$changed;
    public final Function0 $onClick;
    public final int $subtitleRes;
    public final String $title;

    /**
     * Title, subtitle, callback order gives tag 0. Both constructors store identical fields, so
     * argument order alone picks the composable.
     */
    public CityMenuEntryContent(String title, int subtitleRes, Function0 onClick, int changed) {
        this.$classId = 0;
        this.$title = title;
        this.$subtitleRes = subtitleRes;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    /**
     * Putting the callback before the subtitle selects this overload and tag 1, which leads to
     * drawRenewUnlockButton.
     */
    public CityMenuEntryContent(String title, Function0 onClick, int subtitleRes, int changed) {
        this.$classId = 1;
        this.$title = title;
        this.$onClick = onClick;
        this.$subtitleRes = subtitleRes;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object num) {
        int classId = this.$classId;
        // A non-Composer first argument throws ClassCastException here, before any branch runs.
        Composer composer = (Composer) rawComposer;
        ((Integer) num).intValue();
        String title = this.$title;
        int subtitleRes = this.$subtitleRes;
        Function0 onClick = this.$onClick;
        switch (classId) {
            case 0:
                // Both the menu entry and the button get the force bit on the captured
                // mask.
                CityMenuEntryKt.CityMenuEntry(title, subtitleRes, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            // Tag 1 lands here. Apart from the callee, the call matches tag 0, including the
            // forced mask.
            default:
                LLMModelScreenKt.drawRenewUnlockButton(title, subtitleRes, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
