/*
 * Draws a Material3 Surface and nests the activity's next content lambda inside it.
 * ConsentThemeLambda builds this object with the activity and hands it to the theme. When invoked,
 * it wraps DataConsentActivity$onCreate$1$2$1 for the same activity in a remembered composable
 * lambda and passes that to Surface as its content.
 */
package com.calnonia.yuliyuli.ui.profile.consent;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.ui.theme.ColorPalette;

public final class ConsentSurfaceLambda implements Function2 {
    public final DataConsentActivity $activity;

    public ConsentSurfaceLambda(DataConsentActivity $receiver) {
        this.$activity = $receiver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The generic Function2 entry point casts the Composer and the int change mask, delegates
        // to the typed overload and returns Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        // When the low two change bits equal 2 and the composer is skipping, the body is skipped.
        // skipToGroupEnd keeps the composer's group structure consistent.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1276739156, $changed, -1, "com.calnonia.yuliyuli.ui.profile.consent.DataConsentActivity.onCreate.<anonymous>.<anonymous> (DataConsentActivity.kt:85)");
        }
        SurfaceKt.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, ColorPalette.SwatchF, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(986712945, true, new DataConsentActivity$onCreate$1$2$1(this.$activity), $composer, 54), $composer, 12583302, 122);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
