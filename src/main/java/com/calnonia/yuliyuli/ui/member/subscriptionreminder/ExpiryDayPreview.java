/*
 * Preview content for the subscription expiry reminder on its expiry day. It builds a fixed
 * SubscriptionExpiryReminderState with sample texts and the member_ic_no_daoqi_title drawable.
 * That state sets the boolean to true and fills the prefix, count 1240 and suffix slots. The
 * screen is rendered with a remembered OnboardingStateReducer(10) as the action callback, and the
 * shared instance backs SubscriptionReminderComposables.lambda2.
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

public final class ExpiryDayPreview implements Function2 {
    /**
     * The class holds no fields, so one instance serves every composition that uses it.
     */
    public static final ExpiryDayPreview instance = new ExpiryDayPreview();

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
            ComposerKt.traceEventStart(391943157, i, -1, "com.calnonia.yuliyuli.ui.member.subscriptionreminder.ComposableSingletons$SubscriptionExpiryReminderScreenKt.lambda-2.<anonymous> (SubscriptionExpiryReminderScreen.kt:452)");
        }
        // The state is built anew on every run. Only the scenario, subtitle text, count and footer
        // line differ from the three-days preview.
        SubscriptionExpiryReminderState subscriptionExpiryReminderState = new SubscriptionExpiryReminderState(SubscriptionExpiryReminderScenario.EXPIRY_DAY, "江野", "", "", DrawableRes.member_ic_no_daoqi_title, "「专属羁绊\n即将到期」", "今天是最后一天了", true, "你还有 ", 1240, " 条在等你", "会员到期后对话额度会被冻结", "立即续订", "稍后再说", null);
        composer.startReplaceGroup(-1951465002);
        Object rememberedValue = composer.rememberedValue();
        // The reducer is created on the first run only and then reused from the slot, since
        // nothing can invalidate it.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new OnboardingStateReducer(10);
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
