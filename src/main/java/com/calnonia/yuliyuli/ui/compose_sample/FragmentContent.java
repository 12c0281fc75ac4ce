/*
 * Second composable layer of ComposeSampleFragment's view. It draws a Surface whose content is
 * ComposeSampleFragment$onCreateView$1$1$1$1, built from the fragment and from the state collected
 * by FragmentThemeContent.
 */
package com.calnonia.yuliyuli.ui.compose_sample;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FragmentContent implements Function2 {
    public final ComposeSampleFragment fragment;
    public final State state;

    /**
     * Untyped entry point: it unboxes the change mask, calls the typed overload and returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Bit 0 clear with bit 1 set means no forced rerun. If the composer is skipping as well,
        // the old output stands and the Surface is not rebuilt.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1926813603, changed, -1, "com.calnonia.yuliyuli.ui.compose_sample.ComposeSampleFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ComposeSampleFragment.kt:44)");
        }
        // The content lambda is remembered under a fixed key, so recomposition reuses one instance
        // instead of creating a new one on each pass.
        SurfaceKt.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-2094143576, true, new ComposeSampleFragment$onCreateView$1$1$1$1(this.fragment, this.state), composer, 54), composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public FragmentContent(ComposeSampleFragment fragment, State state) {
        this.fragment = fragment;
        this.state = state;
    }
}
