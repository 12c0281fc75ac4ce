/*
 * Outer content of the redeem dialog: on each composition that is not skipped, it wraps a
 * DialogContentLambda for the same fragment in XinYuTheme. The inner body is a remembered, tracked
 * composable lambda. One wrapper instance therefore survives recompositions while its body is
 * replaced with the new DialogContentLambda.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda implements Function2 {
    public final MembershipOnboardingRedeemDialogFragment fragment;

    public ThemedContentLambda(MembershipOnboardingRedeemDialogFragment membershipOnboardingRedeemDialogFragment) {
        this.fragment = membershipOnboardingRedeemDialogFragment;
    }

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
            ComposerKt.traceEventStart(-441080751, i, -1, "com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingRedeemDialogFragment.onCreateView.<anonymous>.<anonymous> (MembershipOnboardingRedeemDialogFragment.kt:106)");
        }
        // rememberComposableLambda must run in the same position on every pass because it reads
        // and writes this group's slots; its key matches the one DialogContentLambda traces with.
        ThemeKt.XinYuTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-805190094, true, new DialogContentLambda(this.fragment), composer, 54), composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
