/*
 * Composable content for the planet activity that draws a Surface filled with
 * ColorPalette.PageBackground and places the PlanetActivity$onCreate$1$1$1 content inside it.
 * rememberComposableLambda keeps that content lambda remembered across recompositions under its
 * fixed key.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme.ColorPalette;

public final class PlanetContentLambda implements Function2 {
    public final PlanetActivity activity;

    public PlanetContentLambda(PlanetActivity activity) {
        this.activity = activity;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Work is skipped only when the low two bits of i equal 2 and the composer allows
        // skipping. For example, i = 6 has low bits 2, so a skipping composer jumps straight to
        // the group end.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // Trace start and trace end are both guarded by isTraceInProgress, so each start is
            // paired with an end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(277293846, i, -1, "com.calnonia.yuliyuli.ui.city.planet.PlanetActivity.onCreate.<anonymous>.<anonymous> (PlanetActivity.kt:67)");
            }
            SurfaceKt.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, ColorPalette.PageBackground, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(1835073947, true, new PlanetActivity$onCreate$1$1$1(this.activity), composer, 54), composer, 12583302, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
