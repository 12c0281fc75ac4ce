/*
 * Outermost composable of ComposeSampleActivity. It collects the view model's uiState into Compose
 * state, then wraps ActivityContent in MaterialTheme and passes that state down.
 */
package com.calnonia.yuliyuli.ui.compose_sample;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ActivityThemeContent implements Function2 {
    public final ComposeSampleActivity activity;

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing start and end are both gated on isTraceInProgress, so they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1808454947, changed, -1, "com.calnonia.yuliyuli.ui.compose_sample.ComposeSampleActivity.onCreate.<anonymous> (ComposeSampleActivity.kt:29)");
        }
        // The view model is resolved through the activity's delegate on each run. collectAsState
        // turns uiState into a State, so composition follows its updates.
        State state$delegate = SnapshotStateKt.collectAsState(((ComposeSampleViewModel) this.activity.viewModel$delegate.getValue()).uiState, null, composer, 0, 1);
        // Key 1163088305 matches the trace key inside ActivityContent, tying this remembered
        // lambda to that body.
        MaterialThemeKt.MaterialTheme(null, null, null, ComposableLambdaKt.rememberComposableLambda(1163088305, true, new ActivityContent(this.activity, state$delegate), composer, 54), composer, 3072, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public ActivityThemeContent(ComposeSampleActivity activity) {
        this.activity = activity;
    }
}
