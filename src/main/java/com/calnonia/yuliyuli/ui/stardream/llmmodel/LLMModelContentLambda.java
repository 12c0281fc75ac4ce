/*
 * Composable content that LLMModelRootContent places inside the theme: it holds the activity and
 * the collected UI state and wraps a Surface around a nested lambda that receives both.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

public final class LLMModelContentLambda implements kotlin.jvm.functions.Function2 {
    public final LLMModelActivity activity;
    public final State modelState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of i are exactly 2 and the composer reports it may skip, the
        // previous output is kept and nothing below runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This key equals the one LLMModelRootContent uses when it remembers this lambda.
            ComposerKt.traceEventStart(1246376391, i, -1, "com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelActivity.onCreate.<anonymous>.<anonymous> (LLMModelActivity.kt:42)");
        }
        Modifier surfaceModifier = Modifier.Companion.then(w2_2.c);
        // The nested content lambda is remembered under its own key, so recomposition updates it
        // in place instead of building a new one.
        zj.Surface_T9BRK9s(surfaceModifier, null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-785138804, true, new LLMModelActivity$onCreate$1$1$1(this.activity, this.modelState), composer, 54), composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public LLMModelContentLambda(LLMModelActivity activity, State modelState) {
        this.activity = activity;
        this.modelState = modelState;
    }
}
