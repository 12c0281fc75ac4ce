/*
 * Theme content for InteractiveActivity. It calls zj.Surface_T9BRK9s with a modifier and an inner
 * remembered composable lambda built from the activity and the collected uiState State. Both
 * fields are set only in the constructor, and the same pair goes into the inner lambda on every
 * run.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

public final class InteractiveSurfaceLambda implements kotlin.jvm.functions.Function2 {
    public final InteractiveActivity activity;

    public final State state;

    @Override
    public final Object invoke(Object p0, Object p1) {
        invoke((Composer) p0, ((Number) p1).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Skip rule: low two bits of changed equal 2 plus a skipping composer end the group
        // without calling the surface.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(823117689, changed, -1,
                    "com.calnonia.yuliyuli.ui.interactive.InteractiveActivity.onCreate.<anonymous>.<anonymous> (InteractiveActivity.kt:38)");
        }
        // The modifier is Modifier.Companion chained with w2_2.c, and the inner lambda is kept
        // across recompositions under key -1696138306.
        zj.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, 0L, 0L, 0.0F, 0.0F, null,
                ComposableLambdaKt.rememberComposableLambda(-1696138306, true,
                        new InteractiveActivity$onCreate$1$1$1(activity, state), composer, 54), composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public InteractiveSurfaceLambda(InteractiveActivity activity, State state) {
        this.activity = activity;
        this.state = state;
    }
}
