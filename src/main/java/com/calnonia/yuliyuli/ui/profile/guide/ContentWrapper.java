/*
 * Function2 that reruns updateProfileGuideTopBar with the step, stepCount, flag, callback and
 * changed values captured at construction, ignoring its Integer argument.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ContentWrapper implements kotlin.jvm.functions.Function2 {
    public final int step;
    public final int stepCount;
    public final int changed;
    public final kotlin.jvm.functions.Function0 callback;
    public final boolean flag;

    /**
     * The constructor's argument order is step, stepCount, flag, callback, changed, and it matches
     * the order in which they are later passed on.
     */
    public ContentWrapper(int i, int i2, boolean z, kotlin.jvm.functions.Function0 function0, int i3) {
        this.step = i;
        this.stepCount = i2;
        this.flag = z;
        this.callback = function0;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ProfileGuideScreenKt.updateProfileGuideTopBar(this.step, this.stepCount, this.flag, this.callback, composer, this.changed);
        return Unit.INSTANCE;
    }
}
