/*
 * The outer Compose content for AboutActivity. It collects the view model's state into a Compose
 * State and wraps AboutActivityContent in p9_2.MaterialTheme. Because the State object itself is
 * passed down rather than its value, a new emission recomposes the readers inside the inner
 * content.
 */
package com.calnonia.yuliyuli.ui.mine.about;

import androidx.compose.material3.p9_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ThemedContentLambda implements Function2 {
    public final AboutActivity activity;

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        // A mask of 2 in the low bits plus a skipping composer means nothing changed, so the group
        // is skipped.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-130727434, $changed, -1, "com.calnonia.yuliyuli.ui.mine.about.AboutActivity.onCreate.<anonymous> (AboutActivity.kt:35)");
        }
        int stable = AboutActivity.$stable;
        AboutActivity activity = this.activity;
        // viewModel$delegate.getValue() yields the AboutViewModel. Its state is collected into a
        // State that is tied to this composition and updates when the flow emits.
        State state = SnapshotStateKt.collectAsState(((AboutViewModel) activity.viewModel$delegate.getValue()).state, null, $composer, 0, 1);
        // The inner content is remembered under key 1585715914, the same key AboutActivityContent
        // passes to its trace start. It is handed both the activity and the collected State.
        p9_2.MaterialTheme(null, null, null, ComposableLambdaKt.rememberComposableLambda(1585715914, true, new AboutActivityContent(activity, state), $composer, 54), $composer, 3072, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public ThemedContentLambda(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }
}
