/*
 * Outer composable lambda of the chronicle activity: it applies the app theme and nests
 * ChronicleContent inside it, which draws the surface. Both lambdas hold the same activity
 * reference.
 */
package com.calnonia.yuliyuli.ui.city.chronicle;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ChronicleThemeContent implements Function2 {
    public final ChronicleActivity activity;

    public ChronicleThemeContent(ChronicleActivity chronicleActivity) {
        this.activity = chronicleActivity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Unboxes the composer and the changed mask for the typed overload.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i10) {
        // Skips the group when the changed mask marks the inputs as unchanged and the composer
        // allows skipping.
        if ((i10 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2039758404, i10, -1, "com.calnonia.yuliyuli.ui.city.chronicle.ChronicleActivity.onCreate.<anonymous> (ChronicleActivity.kt:53)");
        }
        // The key 1269977019 given here matches the trace key that ChronicleContent reports, tying
        // the nested lambda to its group.
        ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(1269977019, true, new ChronicleContent(this.activity), composer, 54), composer, 390, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
