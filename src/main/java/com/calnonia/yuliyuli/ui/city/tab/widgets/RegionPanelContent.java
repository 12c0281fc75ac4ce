/*
 * Stores a label, a selected flag, two spacing floats and a changed mask. When called with a
 * Composer, it runs showCharacterAvatar again with those values.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for one character avatar. The mask is passed with the force bit.
 */
public final class RegionPanelContent implements Function2 {
    public final String $label;
    public final int $$changed;
    public final float $spacingOuter;
    public final float $spacingInner;
    public final boolean $selected;

    public RegionPanelContent(String label, boolean selected, float spacingOuter, float spacingInner, int changed) {
        this.$label = label;
        this.$selected = selected;
        this.$spacingOuter = spacingOuter;
        this.$spacingInner = spacingInner;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        ((Integer) num).intValue();
        // Here the mask is passed without going through updateChangedFlags, unlike the other
        // content classes in this package.
        CityRegionCharacterStripKt.showCharacterAvatar(this.$label, this.$selected, this.$spacingOuter, this.$spacingInner, (Composer) composer, this.$$changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
