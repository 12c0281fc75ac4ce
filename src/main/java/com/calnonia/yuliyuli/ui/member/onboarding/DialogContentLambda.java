/*
 * Innermost content of the redeem dialog: it builds a dismiss callback and a second handler, both
 * bound to the fragment, and passes them to the redeem form. Each is remembered in its own replace
 * group. Each is rebuilt only when its slot is empty or the fragment instance differs from the one
 * recorded last time. ThemedContentLambda wraps this body in the app theme under the same key it
 * traces with.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final MembershipOnboardingRedeemDialogFragment fragment;

    public DialogContentLambda(MembershipOnboardingRedeemDialogFragment membershipOnboardingRedeemDialogFragment) {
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
            ComposerKt.traceEventStart(-805190094, i, -1, "com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingRedeemDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MembershipOnboardingRedeemDialogFragment.kt:107)");
        }
        composer.startReplaceGroup(1741962159);
        MembershipOnboardingRedeemDialogFragment membershipOnboardingRedeemDialogFragment = this.fragment;
        // changedInstance compares the fragment by identity with the value stored on the last
        // pass, so a new fragment yields new callbacks rather than keeping ones bound to the old
        // instance.
        boolean changed = composer.changedInstance(membershipOnboardingRedeemDialogFragment);
        Object objRememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (changed || objRememberedValue == companion.getEmpty()) {
            // Kind 0 makes ActionCallback dismiss this fragment, allowing state loss.
            objRememberedValue = new ActionCallback(membershipOnboardingRedeemDialogFragment, 0);
            composer.updateRememberedValue(objRememberedValue);
        }
        Function0 function0 = (Function0) objRememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1741964180);
        // The check is repeated because each replace group records its own comparison slot for the
        // fragment.
        boolean changed2 = composer.changedInstance(membershipOnboardingRedeemDialogFragment);
        Object objRememberedValue2 = composer.rememberedValue();
        if (changed2 || objRememberedValue2 == companion.getEmpty()) {
            objRememberedValue2 = new MembershipOnboardingHandler(membershipOnboardingRedeemDialogFragment, 0);
            composer.updateRememberedValue(objRememberedValue2);
        }
        composer.endReplaceGroup();
        // The second remembered object is cast to Function1 and passed as the form's second
        // argument.
        MembershipOnboardingRedeemDialogFragmentKt.composeMembershipRedeemForm(function0, (Function1) objRememberedValue2, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
