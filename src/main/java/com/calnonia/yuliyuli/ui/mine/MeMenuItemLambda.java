/*
 * Holds every argument of one MeMenuItem_gMrHQkA call so Compose can run that call again on
 * recomposition: invoke takes the Composer and an Integer and replays the stored arguments against
 * that Composer.
 */
package com.calnonia.yuliyuli.ui.mine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MeMenuItemLambda implements kotlin.jvm.functions.Function2 {
    public final String $title;
    public final int $iconRes;
    public final String $subtitle;
    public final boolean $selected;
    public final String $trailingText;
    public final boolean $enabled;
    public final String $trailing;
    public final float $spacing;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $changed;
    public final int $changed1;

    public MeMenuItemLambda(String str, int i, String str2, boolean z, String str3, boolean z2, String str4, float f, kotlin.jvm.functions.Function0 function0, int i2, int i3) {
        this.$title = str;
        this.$iconRes = i;
        this.$subtitle = str2;
        this.$selected = z;
        this.$trailingText = str3;
        this.$enabled = z2;
        this.$trailing = str4;
        this.$spacing = f;
        this.$onClick = function0;
        this.$changed = i2;
        this.$changed1 = i3;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // OR-ing 1 into $changed before updateChangedFlags marks the replay as a forced
        // recomposition, while $changed1 is passed through unchanged.
        MineScreenKt.MeMenuItem_gMrHQkA(this.$title, this.$iconRes, this.$subtitle, this.$selected, this.$trailingText, this.$enabled, this.$trailing, this.$spacing, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
        return kotlin.Unit.INSTANCE;
    }
}
