/*
 * Renders the welcome-back dialog's frame. It first runs
 * MembershipDialogs.DialogWindowEffectDefault, then passes MembershipDialogs.DialogOverlayDefault
 * a content lambda that wraps MembershipWelcomeBackDialogInner with the captured character and
 * dismiss callback. The content lambda is remembered under key -644789820, the same key the inner
 * body uses for tracing. The true argument marks it tracked, so a new character or callback
 * updates the stored lambda rather than replacing the group.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipWelcomeBackDialogContent implements Function2 {
    public final ProfileRecommendCharacter character;
    public final Function0 onDismiss;

    public MembershipWelcomeBackDialogContent(ProfileRecommendCharacter profileRecommendCharacter, Function0 function0) {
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
        // Skips all work, including the window effect, when the low two bits of the mask equal 2
        // and the composer allows skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1894412541, i, -1, "com.calnonia.yuliyuli.ui.member.MembershipWelcomeBackDialog.<anonymous> (MembershipSuccessDialog.kt:90)");
        }
        MembershipDialogs.DialogWindowEffectDefault(composer);
        MembershipDialogs.DialogOverlayDefault(ComposableLambdaKt.rememberComposableLambda(-644789820, true, new MembershipWelcomeBackDialogInner(this.character, this.onDismiss), composer, 54), composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
