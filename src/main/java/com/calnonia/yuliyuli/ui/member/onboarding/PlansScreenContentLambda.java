/*
 * Static preview content for the onboarding screen: it builds four sample plan rows for week,
 * month, quarter and year with fixed prices. It copies a default state with that list and renders
 * MembershipOnboardingScreen with a remembered action handler. Nothing is loaded; the rows and
 * state are rebuilt on every composition that is not skipped. The body is registered as
 * PLANS_SCREEN_CONTENT in ScreenLambdas.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlansScreenContentLambda implements Function2 {
    public static final PlansScreenContentLambda INSTANCE = new PlansScreenContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(261066702, i, -1, "com.calnonia.yuliyuli.ui.member.onboarding.ComposableSingletons$MembershipOnboardingScreenKt.lambda-1.<anonymous> (MembershipOnboardingScreen.kt:763)");
        }
        // Only the quarter and year rows fill the two text fields after the period suffix; the
        // week and month rows pass null for both.
        List plans = kotlin.collections.CollectionsKt.listOf(new MembershipOnboardingPlanRow("week", null, "", "", "按周", "$4.99", "$4.99", 0L, "/周", null, null, false, true, 1), new MembershipOnboardingPlanRow("month", null, "", "", "按月", "$10.00", "$10.00", 0L, "/月", null, null, true, false, 2), new MembershipOnboardingPlanRow("quarter", null, "", "", "按季", "$24.99", "$24.99", 0L, "/3个月", "≈$8.3/月", "省17%", true, false, 3), new MembershipOnboardingPlanRow("year", null, "", "", "按年", "$70.00", "$70.00", 0L, "/年", "≈$5.8/月", "省42%", true, true, 4));
        // The default state is copied with the sample list; copy$default uses its final mask
        // argument to decide which passed values replace fields and which fields keep the
        // original's values.
        MembershipOnboardingState state = MembershipOnboardingState.copy$default(new MembershipOnboardingState(65416), null, null, null, 0L, null, null, false, null, false, plans, 3, false, null, null, null, 63743);
        composer.startReplaceGroup(178638682);
        Object objRememberedValue = composer.rememberedValue();
        // The handler is created once and read back later, so recompositions pass the same handler
        // instance to the screen.
        if (objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new com.calnonia.yuliyuli.ui.login.LoginActions(26);
            composer.updateRememberedValue(objRememberedValue);
        }
        Function1 onAction = (Function1) objRememberedValue;
        composer.endReplaceGroup();
        MembershipOnboardingComponents.MembershipOnboardingScreen(state, onAction, null, composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
