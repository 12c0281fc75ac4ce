/*
 * Inner composable lambda for the chronicle activity: it draws a Surface with the palette color
 * SwatchF as its background and places the screen content built from the activity inside it.
 * ChronicleThemeContent nests this lambda inside the app theme, so it always runs within that
 * theme.
 */
package com.calnonia.yuliyuli.ui.city.chronicle;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.ui.theme.ColorPalette;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ChronicleContent implements Function2 {
    public final ChronicleActivity activity;

    public ChronicleContent(ChronicleActivity chronicleActivity) {
        this.activity = chronicleActivity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The generic Function2 entry unboxes the composer and the changed bitmask, then forwards
        // them to the typed overload.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i10) {
        // When the low two bits of the changed mask equal 2 and the composer allows skipping, the
        // inputs are unchanged, so the whole group is skipped.
        if ((i10 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1269977019, i10, -1, "com.calnonia.yuliyuli.ui.city.chronicle.ChronicleActivity.onCreate.<anonymous>.<anonymous> (ChronicleActivity.kt:54)");
        }
        // The inner lambda is remembered under a fixed key, so recompositions reuse it instead of
        // allocating a new one.
        SurfaceKt.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, ColorPalette.SwatchF, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1582235946, true, new ChronicleActivity$onCreate$1$1$1(this.activity), composer, 54), composer, 12583302, 122);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
