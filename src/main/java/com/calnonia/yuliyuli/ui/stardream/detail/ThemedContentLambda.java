/*
 * Outer composable body for StarDreamDetailActivity. Unless skipped, it calls the theme composable
 * in ThemeKt with true and false, and with content remembered under key 481144775: an
 * ActivityContentLambda for the same activity. That key matches the one ActivityContentLambda
 * traces with.
 */
package com.calnonia.yuliyuli.ui.stardream.detail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;

public final class ThemedContentLambda implements kotlin.jvm.functions.Function2 {
    public final StarDreamDetailActivity activity;

    public ThemedContentLambda(StarDreamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Example: a mask of 2 with a composer that allows skipping skips the theme and its
        // content, while a mask of 3 or 1 always recomposes them.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1361900536, i, -1, "com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailActivity.onCreate.<anonymous> (StarDreamDetailActivity.kt:64)");
            }
            ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(481144775, true, new ActivityContentLambda(this.activity), composer, 54), composer, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
