/*
 * Root composable for the session fragment. It turns the uiState flows of the session and
 * fresh-news view models into Compose State. It then renders SessionSurfaceContent inside
 * XinYuTheme, so readers of either state recompose when its flow emits.
 */
package com.calnonia.yuliyuli.ui.session;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import app.ui.theme.ThemeKt;

public final class SessionFragmentContent implements kotlin.jvm.functions.Function2 {
    public final SessionFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Generic entry point: casts the arguments to a Composer and int change flags, then
        // forwards them to the typed invoke.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(Composer composer, int i) {
        // When the low two change bits equal 2 and the composer allows skipping, nothing here
        // needs redrawing, so the whole group is skipped.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end of the trace are guarded by the same isTraceInProgress check, so they stay
        // paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-333530952, i, -1, "com.calnonia.yuliyuli.ui.session.SessionFragment.onCreateView.<anonymous>.<anonymous> (SessionFragment.kt:88)");
        }
        SessionFragment sessionFragment = this.fragment;
        State collectAsState = SnapshotStateKt.collectAsState(sessionFragment.getSessionViewModel().uiState, null, composer, 0, 1);
        State collectAsState2 = SnapshotStateKt.collectAsState(sessionFragment.getFreshNewsViewModel().uiState, null, composer, 0, 1);
        // The lambda key -279934439 is the same key SessionSurfaceContent reports to the tracer,
        // which ties this remembered lambda to that content.
        ThemeKt.XinYuTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-279934439, true, new SessionSurfaceContent(sessionFragment, collectAsState, collectAsState2), composer, 54), composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public SessionFragmentContent(SessionFragment sessionFragment) {
        this.fragment = sessionFragment;
    }
}
