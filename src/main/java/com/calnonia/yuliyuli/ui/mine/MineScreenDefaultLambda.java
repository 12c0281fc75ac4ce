/*
 * Shared composable that renders MeScreen with state from sampleMineUiState and a remembered event
 * handler.
 */
package com.calnonia.yuliyuli.ui.mine;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class MineScreenDefaultLambda implements kotlin.jvm.functions.Function2 {
    public static final MineScreenDefaultLambda INSTANCE = new MineScreenDefaultLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Low bits 2 plus an allowed skip return early; other masks run the body.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1316330117, i, -1, "com.calnonia.yuliyuli.ui.mine.ComposableSingletons$MineScreenKt.lambda-7.<anonymous> (MineScreen.kt:860)");
        }
        // The sample state is fetched again on each run of the body; only the handler is
        // remembered.
        MineState sampleMineUiState = MineScreenKt.sampleMineUiState();
        composer.startReplaceGroup(2147280782);
        Object rememberedValue = composer.rememberedValue();
        // The OnboardingStateReducer built with 14 is stored on the first pass, while the slot
        // holds the Empty sentinel, and the same instance is reused afterwards as MeScreen's
        // one-argument callback.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new com.calnonia.yuliyuli.ui.member.onboarding.OnboardingStateReducer(14);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // The 48 is forwarded unchanged as MeScreen's changed mask.
        MineScreenKt.MeScreen(sampleMineUiState, (kotlin.jvm.functions.Function1) rememberedValue, composer, 48);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
