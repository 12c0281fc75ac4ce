/*
 * Body lambda for the welcome-back overlay. When composed, it calls
 * MembershipDialogs.WelcomeBackDialogContentDefault with the captured character and dismiss
 * callback, passing 0 as the changed mask.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipWelcomeBackDialogInner implements Function2 {
    public final ProfileRecommendCharacter character;
    public final Function0 onDismiss;

    public MembershipWelcomeBackDialogInner(ProfileRecommendCharacter profileRecommendCharacter, Function0 function0) {
        this.character = profileRecommendCharacter;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Returns early when the low two bits of i equal 2 and the composer allows skipping,
        // keeping the content last drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The key -644789820 matches the one MembershipWelcomeBackDialogContent uses when it
        // remembers this lambda.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-644789820, i, -1, "com.calnonia.yuliyuli.ui.member.MembershipWelcomeBackDialog.<anonymous>.<anonymous> (MembershipSuccessDialog.kt:92)");
        }
        MembershipDialogs.WelcomeBackDialogContentDefault(this.character, this.onDismiss, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
