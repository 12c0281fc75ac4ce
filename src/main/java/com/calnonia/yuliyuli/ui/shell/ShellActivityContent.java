/*
 * Top-level composable body for ShellActivity. It collects the view model's uiState as Compose
 * state and renders MaterialTheme around a remembered lambda that receives the activity and that
 * state. A read of the state inside that lambda is what triggers recomposition when uiState
 * changes.
 */
package com.calnonia.yuliyuli.ui.shell;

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

public final class ShellActivityContent implements Function2 {
    public final ShellActivity activity;

    @Override
    public final Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Low bits equal to 2 mean the caller reports no change and no forced recompose. If the
        // composer is also skipping, the whole group is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace events are recorded only while a trace is running, and the start and end calls
        // stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1873158426, changed, -1, "com.calnonia.yuliyuli.ui.shell.ShellActivity.onCreate.<anonymous> (ShellActivity.kt:35)");
        }
        // The trailing 1 marks the optional context argument as defaulted, so the flow is
        // collected in the composition's own context.
        State state = SnapshotStateKt.collectAsState(((ShellViewModel) activity.getViewModel()).uiState, null, composer, 0, 1);
        // The default mask 7 leaves MaterialTheme's first three parameters at their defaults,
        // which is why they are passed as null. The remembered lambda keeps one instance across
        // recompositions.
        p9_2.MaterialTheme(null, null, null, ComposableLambdaKt.rememberComposableLambda(-1678519918, true, new ShellActivity$onCreate$1$1(activity, state), composer, 54), composer, 3072, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public ShellActivityContent(ShellActivity shellActivity) {
        this.activity = shellActivity;
    }
}
