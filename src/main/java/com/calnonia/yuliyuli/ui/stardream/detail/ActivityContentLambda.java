/*
 * Composable body, taking a Composer and a change mask, that ThemedContentLambda remembers under
 * key 481144775. Unless skipped, it passes Modifier.Companion combined with w2_2.c, a transparent
 * color and a remembered StarDreamDetailActivity$onCreate$1$1$1 for the activity to
 * Surface_T9BRK9s.
 */
package com.calnonia.yuliyuli.ui.stardream.detail;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

public final class ActivityContentLambda implements kotlin.jvm.functions.Function2 {
    public final StarDreamDetailActivity activity;

    public ActivityContentLambda(StarDreamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bridges the untyped two-argument call to the typed overload. The second argument must be
        // a Number, and its int value becomes the change mask; the result is always Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Example: a mask of 6 gives 6 & 3 = 2, so when the composer allows skipping, the whole
        // group is skipped. A mask of 7 gives 3, so it always recomposes.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(481144775, i, -1, "com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailActivity.onCreate.<anonymous>.<anonymous> (StarDreamDetailActivity.kt:65)");
            }
            zj.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, Color.Companion.getTransparent_0d7_KjU(), 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1779280990, true, new StarDreamDetailActivity$onCreate$1$1$1(this.activity), composer, 54), composer, 12583302, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
