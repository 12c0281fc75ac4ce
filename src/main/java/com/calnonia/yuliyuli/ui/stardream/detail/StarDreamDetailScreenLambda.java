/*
 * Two-argument composable callback that holds every argument of a bottom-bar renderer in
 * StarDreamDetailScreenKt: state, callback, float value, modifier, and the changed and default
 * masks. A call with a composer re-runs that renderer with the same stored values.
 */
package com.calnonia.yuliyuli.ui.stardream.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class StarDreamDetailScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final StarDreamDetailState state;
    public final kotlin.jvm.functions.Function0 callback;
    public final float value;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The variant comes last in the parameter list, and the other values are forwarded to the
     * renderer in the order given here.
     */
    public StarDreamDetailScreenLambda(StarDreamDetailState state, kotlin.jvm.functions.Function0 callback, float value, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.state = state;
        this.callback = callback;
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The variant selects which composable is re-invoked.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                StarDreamDetailScreenKt.renderBottomBarForState(this.state, this.callback, this.value, this.modifier, composer, this.changed, this.defaults);
                return kotlin.Unit.INSTANCE;
            // Any variant other than 0 re-runs renderBottomBar, and 0 re-runs
            // renderBottomBarForState; both get identical arguments.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                StarDreamDetailScreenKt.renderBottomBar(this.state, this.callback, this.value, this.modifier, composer2, this.changed, this.defaults);
                return kotlin.Unit.INSTANCE;
        }
    }
}
