/*
 * Renders one benefit row for the conversation allowance: the typed invoke resolves the localized
 * conversation unit label and hands it, with the count captured at construction, to
 * MembershipDialogs.BenefitRowDefault. Compose calls the Object-typed invoke, which casts the
 * composer, unboxes the change flags and forwards them. WelcomeNewUserContentLambda remembers
 * instances under key 1332086586, the same key this class uses for tracing.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.calnonia.yuliyuli.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BenefitConversationUnitLambda implements Function2 {
    public final int $conversationCount;

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The flags arrive boxed, so they are unboxed through Number; the result handed back is
        // always Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        // When the low two change bits equal 2 and the composer allows skipping, the row is left
        // as last composed via skipToGroupEnd; any other case emits it again.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1332086586, $changed, -1, "com.calnonia.yuliyuli.ui.member.MembershipWelcomeNewUserDialogContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MembershipSuccessDialog.kt:446)");
            }
            String stringResource = StringResources_androidKt.stringResource(StringResources.membership_benefit_conversation_unit, $composer, 0);
            MembershipDialogs.BenefitRowDefault($composer, this.$conversationCount, stringResource);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }

    public BenefitConversationUnitLambda(int conversationCount) {
        this.$conversationCount = conversationCount;
    }
}
