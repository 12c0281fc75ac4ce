/*
 * Recompose callback that re-invokes one of two composables with arguments captured at
 * construction. The first constructor sets mode 0 and calls PlanetScreenKt.SelectRegionItemEntry
 * with a RegionChoiceUiItem. The second sets mode 1 and calls TrialMemberScreenKt.trialCtaButton
 * with a String, passing onClick and modifier in the opposite order. Neither branch reads the
 * second argument, and changed is passed through without changes.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.calnonia.yuliyuli.ui.member.TrialMemberScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlanetScreenComposeLambda implements Function2 {
    public final int mode;
    /**
     * Holds a RegionChoiceUiItem in mode 0 and a String in mode 1, and the cast in invoke relies
     * on that pairing.
     */
    public final Object item;
    public final int index;
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public PlanetScreenComposeLambda(RegionChoiceUiItem item, int index, boolean selected, Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.mode = 0;
        this.item = item;
        this.index = index;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                PlanetScreenKt.SelectRegionItemEntry((RegionChoiceUiItem) this.item, this.index, this.selected, this.modifier, this.onClick, (Composer) obj, this.changed, this.defaults);
                break;
            default:
                TrialMemberScreenKt.trialCtaButton((String) this.item, this.index, this.selected, this.onClick, this.modifier, (Composer) obj, this.changed, this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }

    public PlanetScreenComposeLambda(int index, int changed, int defaults, Modifier modifier, Function0 onClick, String item, boolean selected) {
        this.mode = 1;
        this.item = item;
        this.index = index;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
