/*
 * Draws the city tab's root Surface inside the theme and hands the fragment and the collected ui
 * state to the content lambda that fills it.
 */
package com.calnonia.yuliyuli.ui.city.tab;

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
import app.ui.theme.ColorPalette;

public final class CityTabSurfaceContent implements Function2 {
    public final CityFragment fragment;
    public final State uiState;

    public CityTabSurfaceContent(CityFragment cityFragment, State state) {
        this.fragment = cityFragment;
        this.uiState = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of the changed mask equal 2 and the composer can skip, nothing is
        // drawn and the group is closed with skipToGroupEnd.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1837680045, i, -1, "com.calnonia.yuliyuli.ui.city.tab.CityFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (CityFragment.kt:108)");
        }
        // The content lambda is remembered under a fixed key, so the same slot is reused across
        // recompositions. uiState is handed over as the State object rather than its value, which
        // defers reading it to the content lambda.
        SurfaceKt.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, ColorPalette.SwatchF, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-373220152, true, new CityFragment$onCreateView$1$1$1$1(this.fragment, this.uiState), composer, 54), composer, 12583302, 122);
        // traceEventEnd pairs with the traceEventStart above and runs under the same tracing
        // check, so start and end stay balanced.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
