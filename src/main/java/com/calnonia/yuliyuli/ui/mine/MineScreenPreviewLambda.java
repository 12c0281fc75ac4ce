/*
 * Shared composable that builds a MineState from fixed literal values and renders MeScreen with it
 * and a remembered handler.
 */
package com.calnonia.yuliyuli.ui.mine;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class MineScreenPreviewLambda implements kotlin.jvm.functions.Function2 {
    public static final MineScreenPreviewLambda INSTANCE = new MineScreenPreviewLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Returns early when the mask's low two bits equal 2 and skipping is allowed; otherwise it
        // renders.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(354063084, i, -1, "com.calnonia.yuliyuli.ui.mine.ComposableSingletons$MineScreenKt.lambda-6.<anonymous> (MineScreen.kt:826)");
        }
        // Every field is a literal except the member summary, taken from sampleMemberSummary(),
        // and an empty list, so the screen always shows the same content. The state object is
        // rebuilt on each run.
        MineState mineState = new MineState("", 2341322765886L, "奶龙本龙奶龙本龙奶龙本龙奶龙本龙", "2341322765886", 1, true, 1, "", false, "查看权益", MineScreenKt.sampleMemberSummary(), "2099-99-99", 1240, false, null, null, null, "338", "https://example.com/member", "https://example.com/task", EmptyList.INSTANCE, false, false, false, false, false, false);
        composer.startReplaceGroup(639719213);
        Object rememberedValue = composer.rememberedValue();
        // The handler, an OnboardingStateReducer built with 13, is created only while the slot
        // holds the Empty sentinel, so every recomposition passes the same instance.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new com.calnonia.yuliyuli.ui.member.onboarding.OnboardingStateReducer(13);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // The 48 is passed through unchanged as MeScreen's changed mask.
        MineScreenKt.MeScreen(mineState, (kotlin.jvm.functions.Function1) rememberedValue, composer, 48);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
