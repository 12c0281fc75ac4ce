/*
 * Body lambda for the new-user welcome overlay. When composed, it passes the captured character,
 * three ints and action callback to MembershipDialogs.WelcomeNewUserDialogContentDefault, with 0
 * as the changed mask.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipWelcomeNewUserDialogInner implements Function2 {
    public final ProfileRecommendCharacter character;
    public final int int1;
    public final int int2;
    public final int int3;
    public final Function0 onAction;

    /**
     * Takes the three ints and the callback first and the character last, while the call below
     * puts the character first. Swapping the ints at a call site would pass them to the callee in
     * a different order without any error.
     */
    public MembershipWelcomeNewUserDialogInner(int i, int i2, int i3, Function0 function0, ProfileRecommendCharacter profileRecommendCharacter) {
        this.character = profileRecommendCharacter;
        this.int1 = i;
        this.int2 = i2;
        this.int3 = i3;
        this.onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips when the low two bits of i equal 2 and the composer allows skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // -1346023207 is this body's trace key, and it is paired with the traceEventEnd below.
            ComposerKt.traceEventStart(-1346023207, i, -1, "com.calnonia.yuliyuli.ui.member.MembershipWelcomeNewUserDialog.<anonymous>.<anonymous> (MembershipSuccessDialog.kt:396)");
        }
        MembershipDialogs.WelcomeNewUserDialogContentDefault(this.character, this.int1, this.int2, this.int3, this.onAction, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
