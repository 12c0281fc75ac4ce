/*
 * Outermost Compose content for the consent activity. It first installs a disabled back handler,
 * then applies the app theme around ConsentSurfaceLambda. The no-op back callback lives in the
 * composer's remembered slot, so each recomposition reuses the same instance. The theme gets the
 * surface lambda through rememberComposableLambda, keyed by the same number that
 * ConsentSurfaceLambda uses as its trace key.
 */
package com.calnonia.yuliyuli.ui.profile.consent;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.ui.theme.ThemeKt;

public final class ConsentThemeLambda implements Function2 {
    public final DataConsentActivity $activity;

    public ConsentThemeLambda(DataConsentActivity $receiver) {
        this.$activity = $receiver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-822532021, $changed, -1, "com.calnonia.yuliyuli.ui.profile.consent.DataConsentActivity.onCreate.<anonymous> (DataConsentActivity.kt:83)");
        }
        // Remembered back callback; the handler itself is registered disabled
        $composer.startReplaceGroup(1686030395);
        Object rememberedBackCallback = $composer.rememberedValue();
        // The slot holds the Empty sentinel only on first composition. The callback is created and
        // stored then, so later passes read back the identical object instead of allocating a new
        // one.
        if (rememberedBackCallback == Composer.Companion.getEmpty()) {
            rememberedBackCallback = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(rememberedBackCallback);
        }
        Function0 onBack = (Function0) rememberedBackCallback;
        $composer.endReplaceGroup();
        // With enabled set to false, this handler does not consume back presses, and onBack does
        // not run while it stays false.
        BackHandlerKt.BackHandler(false, onBack, $composer, 48, 1);
        // The surface lambda captures the same activity, so the nested content can reach it.
        ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(-1276739156, true, new ConsentSurfaceLambda(this.$activity), $composer, 54), $composer, 390, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
