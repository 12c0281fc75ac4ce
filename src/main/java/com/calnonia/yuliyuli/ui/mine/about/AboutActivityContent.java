/*
 * A Compose content lambda that holds the about screen's activity and a collected State. When
 * invoked, it emits one zj.Surface_T9BRK9s call whose content is a remembered
 * AboutActivity$onCreate$1$1$1 built from both fields. ThemedContentLambda creates it inside
 * p9_2.MaterialTheme, so the state handed down here is the one that lambda collected.
 */
package com.calnonia.yuliyuli.ui.mine.about;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AboutActivityContent implements Function2 {
    public final AboutActivity activity;
    public final State state;

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        // Low two bits equal to 2 mean no input changed. If the composer is also skipping, the
        // existing group is kept and nothing below is re-run.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1585715914, $changed, -1, "com.calnonia.yuliyuli.ui.mine.about.AboutActivity.onCreate.<anonymous>.<anonymous> (AboutActivity.kt:37)");
        }
        // rememberComposableLambda under key -1151471281 keeps one lambda instance across
        // recompositions and refreshes its block with the current activity and state instead of
        // building a new one.
        zj.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1151471281, true, new AboutActivity$onCreate$1$1$1(this.activity, this.state), $composer, 54), $composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public AboutActivityContent(AboutActivity aboutActivity, State state) {
        this.activity = aboutActivity;
        this.state = state;
    }
}
