/*
 * Outermost composable content of the planet activity. It wraps a remembered PlanetContentLambda
 * in ThemeKt.XinYuTheme with the first two arguments set to true and false. The remember key it
 * uses matches the trace key that PlanetContentLambda passes to traceEventStart.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme.ThemeKt;

public final class PlanetThemeLambda implements Function2 {
    public final PlanetActivity activity;

    public PlanetThemeLambda(PlanetActivity activity) {
        this.activity = activity;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Uses the same skip rule as PlanetContentLambda: the body is skipped only when the low
        // two bits of i are 2 and the composer is skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1455571957, i, -1, "com.calnonia.yuliyuli.ui.city.planet.PlanetActivity.onCreate.<anonymous> (PlanetActivity.kt:66)");
            }
            ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(277293846, true, new PlanetContentLambda(this.activity), composer, 54), composer, 390, 2);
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
