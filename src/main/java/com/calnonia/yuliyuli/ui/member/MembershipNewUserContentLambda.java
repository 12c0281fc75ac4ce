/*
 * Sets up the new-user welcome dialog. It applies MembershipDialogs.DialogWindowEffectDefault
 * first, then draws MembershipDialogs.DialogOverlayDefault with a remembered composable lambda
 * that wraps the three counts, the action callback and the profile in
 * MembershipWelcomeNewUserDialogInner. All five values are fixed at construction and only
 * forwarded; nothing here reads or changes them. Recomposition is skipped when the low two change
 * bits equal 2 and the composer allows skipping.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipNewUserContentLambda implements Function2 {
    public final ProfileRecommendCharacter $profile;
    public final int $conversationCount;
    public final int $dreamCount;
    public final int $shellCount;
    public final Function0<Unit> $onAction;

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-845959040, $changed, -1, "com.calnonia.yuliyuli.ui.member.MembershipWelcomeNewUserDialog.<anonymous> (MembershipSuccessDialog.kt:394)");
            }
            MembershipDialogs.DialogWindowEffectDefault($composer);
            // rememberComposableLambda with key -1346023207 keeps one lambda instance in the
            // composition, so the overlay receives the same object across recompositions, while a
            // new MembershipWelcomeNewUserDialogInner carrying the current values is built on each
            // pass.
            MembershipDialogs.DialogOverlayDefault(ComposableLambdaKt.rememberComposableLambda(-1346023207, true, new MembershipWelcomeNewUserDialogInner(this.$conversationCount, this.$dreamCount, this.$shellCount, this.$onAction, this.$profile), $composer, 54), $composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }

    /**
     * Parameter order differs from field order: the three counts come first, then onAction, then
     * profile, and callers must pass them in that order.
     */
    public MembershipNewUserContentLambda(int conversationCount, int dreamCount, int shellCount, Function0<Unit> onAction, ProfileRecommendCharacter profile) {
        this.$profile = profile;
        this.$conversationCount = conversationCount;
        this.$dreamCount = dreamCount;
        this.$shellCount = shellCount;
        this.$onAction = onAction;
    }
}
