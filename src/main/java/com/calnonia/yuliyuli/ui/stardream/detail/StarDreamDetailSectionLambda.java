/*
 * Two-argument composable callback that stores a detail state, a float value, a one-argument
 * listener, a no-argument callback and a change mask. It re-runs one of two sheet renderers in
 * StarDreamDetailScreenKt with these values and the composer it is given.
 */
package com.calnonia.yuliyuli.ui.stardream.detail;

import androidx.compose.runtime.Composer;

public final class StarDreamDetailSectionLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final StarDreamDetailState state;
    public final float value;
    public final kotlin.jvm.functions.Function1 listener;
    public final kotlin.jvm.functions.Function0 callback;
    public final int changed;

    /**
     * Unlike StarDreamDetailScreenLambda, this takes no modifier or default mask, and the listener
     * comes before the callback.
     */
    public StarDreamDetailSectionLambda(StarDreamDetailState state, float value, kotlin.jvm.functions.Function1 listener, kotlin.jvm.functions.Function0 callback, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.value = value;
        this.listener = listener;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The variant selects which composable is re-invoked.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                StarDreamDetailScreenKt.renderStarDreamDetailSheetWithIntent(this.state, this.value, this.listener, this.callback, composer, this.changed);
                return kotlin.Unit.INSTANCE;
            // Any variant other than 0 re-runs renderStarDreamDetailSheet; 0 re-runs
            // renderStarDreamDetailSheetWithIntent.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                StarDreamDetailScreenKt.renderStarDreamDetailSheet(this.state, this.value, this.listener, this.callback, composer2, this.changed);
                return kotlin.Unit.INSTANCE;
        }
    }
}
