/*
 * Second layer of the session screen. It emits a Surface on a modifier chain built from w2_2.c.
 * The Surface's content is a remembered SessionSurfaceLambda that receives the fragment and both
 * collected states, so this layer only forwards its three fields.
 */
package com.calnonia.yuliyuli.ui.session;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SessionSurfaceContent implements kotlin.jvm.functions.Function2 {
    public final SessionFragment fragment;
    /**
     * Holds the collected uiState of the session view model, as passed by SessionFragmentContent.
     */
    public final State uiState;
    /**
     * Holds the collected uiState of the fresh-news view model, which is what
     * SessionFragmentContent passes in this position.
     */
    public final State friendState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(Composer composer, int i) {
        // When the low two change bits equal 2 and skipping is allowed, the group is skipped and
        // the Surface is not emitted again.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-279934439, i, -1, "com.calnonia.yuliyuli.ui.session.SessionFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (SessionFragment.kt:91)");
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // Starts from the empty Modifier companion, so the chain holds only w2_2.c.
        Modifier then = modifierCompanion.then(w2_2.c);
        State state = this.uiState;
        State state2 = this.friendState;
        SessionFragment sessionFragment = this.fragment;
        // The lambda is remembered under key -104240162, so recompositions reuse one lambda object
        // and update it with the SessionSurfaceLambda built on each pass.
        SurfaceKt.Surface_T9BRK9s(then, null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-104240162, true, new SessionSurfaceLambda(sessionFragment, state, state2), composer, 54), composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public SessionSurfaceContent(SessionFragment sessionFragment, State state, State state2) {
        this.fragment = sessionFragment;
        this.uiState = state;
        this.friendState = state2;
    }
}
