/*
 * Composable body for the onboarding activity's content: on each composition that is not skipped,
 * it passes the activity and the view model read from its viewModelLazy to the onboarding preview
 * composable, bracketed by trace events when tracing is active.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityContentLambda implements Function2 {
    public final MembershipOnboardingActivity activity;

    public ActivityContentLambda(MembershipOnboardingActivity membershipOnboardingActivity) {
        this.activity = membershipOnboardingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxes the change flags and delegates to the typed overload; returning Unit satisfies
        // the Kotlin function contract.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Low two bits equal to 2 mean the caller reports no change, so a skipping composer keeps
        // the previous output.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-455809329, i, -1, "com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingActivity.onCreate.<anonymous> (MembershipOnboardingActivity.kt:59)");
        }
        int stable = MembershipOnboardingActivity.$stable;
        MembershipOnboardingActivity membershipOnboardingActivity = this.activity;
        MembershipOnboardingActivityKt.MembershipOnboardingPreview(membershipOnboardingActivity, (MembershipOnboardingViewModel) membershipOnboardingActivity.viewModelLazy.getValue(), composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
