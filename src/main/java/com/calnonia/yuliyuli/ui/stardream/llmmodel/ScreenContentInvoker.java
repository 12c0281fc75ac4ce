/*
 * Composable callback that forwards to LLMModelScreenKt.memberFreePill, passing value first, then
 * the Composer taken from the first argument, then changed; the second argument is ignored and
 * Unit is returned.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

import androidx.compose.runtime.Composer;

public final class ScreenContentInvoker implements kotlin.jvm.functions.Function2 {
    public final int value;
    public final int changed;

    public ScreenContentInvoker(int value, int changed) {
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        LLMModelScreenKt.memberFreePill(this.value, composer, this.changed);
        return kotlin.Unit.INSTANCE;
    }
}
