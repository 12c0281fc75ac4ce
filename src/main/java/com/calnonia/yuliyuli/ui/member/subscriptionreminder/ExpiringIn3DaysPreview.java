/*
 * Preview content for the subscription expiry reminder in its three-days-left scenario. It builds
 * a fixed SubscriptionExpiryReminderState with sample texts and the member_ic_no_daoqi_title
 * drawable. It then renders SubscriptionExpiryReminderScreen with a remembered
 * OnboardingStateReducer(9) as the action callback. The single shared instance is the one wrapped
 * by SubscriptionReminderComposables.lambda1.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.DrawableRes;
import com.calnonia.yuliyuli.ui.member.onboarding.OnboardingStateReducer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ExpiringIn3DaysPreview implements Function2 {
    /**
     * The class holds no fields, so one instance serves every composition that uses it.
     */
    public static final ExpiringIn3DaysPreview instance = new ExpiringIn3DaysPreview();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports that it is skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1089238805, i, -1, "com.calnonia.yuliyuli.ui.member.subscriptionreminder.ComposableSingletons$SubscriptionExpiryReminderScreenKt.lambda-1.<anonymous> (SubscriptionExpiryReminderScreen.kt:421)");
        }
        // Unlike the other two previews, the boolean here is false and the prefix, number and
        // suffix slots hold empty strings and null. The state is rebuilt on every run rather than
        // remembered.
        SubscriptionExpiryReminderState subscriptionExpiryReminderState = new SubscriptionExpiryReminderState(SubscriptionExpiryReminderScenario.EXPIRING_IN_3_DAYS, "江野", "", "", DrawableRes.member_ic_no_daoqi_title, "「专属羁绊\n即将到期」", "我还有新动态想分享给你", false, "", null, "", "会员还有3天到期·续订不中断", "立即续订", "稍后再说", null);
        composer.startReplaceGroup(835919605);
        Object rememberedValue = composer.rememberedValue();
        // The reducer is created once for this slot and reused on later recompositions, because no
        // key can invalidate it.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new OnboardingStateReducer(9);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 onAction = (Function1) rememberedValue;
        composer.endReplaceGroup();
        SubscriptionExpiryReminderScreenKt.SubscriptionExpiryReminderScreen(subscriptionExpiryReminderState, onAction, composer, 48);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
