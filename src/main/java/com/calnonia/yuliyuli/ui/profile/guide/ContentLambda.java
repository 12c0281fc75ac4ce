/*
 * Function2 that recomposes one of two bottom-bar composables with arguments captured at
 * construction. When kind is 0 it calls updateBottomBar, and any other kind calls
 * updateBottomBarWithFlags. Both receive the same step, stepCount, flags, callback, changed and
 * defaults values.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final int step;
    public final int stepCount;
    public final int changed;
    public final int defaults;
    public final kotlin.jvm.functions.Function0 callback;
    public final boolean flag;
    public final boolean flag2;
    public final int kind;

    /**
     * The last parameter, i, becomes kind; the other values are stored unchanged and passed
     * through on every invoke.
     */
    public ContentLambda(int step, int stepCount, boolean flag, kotlin.jvm.functions.Function0 function0, boolean flag2, int changed, int defaults, int i) {
        this.kind = i;
        this.step = step;
        this.stepCount = stepCount;
        this.flag = flag;
        this.callback = function0;
        this.flag2 = flag2;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second argument is only cast to Integer and otherwise ignored; the stored
                // changed value is passed instead, and a non-Integer argument makes the cast
                // throw.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ProfileGuideScreenKt.updateBottomBar(this.step, this.stepCount, this.flag, this.callback, this.flag2, composer, this.changed, this.defaults);
                return Unit.INSTANCE;
            // Every kind other than 0, negative values included, takes this branch.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ProfileGuideScreenKt.updateBottomBarWithFlags(this.step, this.stepCount, this.flag, this.callback, this.flag2, composer2, this.changed, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
