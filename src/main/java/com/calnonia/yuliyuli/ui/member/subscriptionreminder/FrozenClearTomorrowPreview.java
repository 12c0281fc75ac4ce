/*
 * Preview content for the subscription expiry reminder in its frozen-clears-tomorrow scenario. It
 * builds a fixed SubscriptionExpiryReminderState with the member_ic_daoqi_title drawable, which
 * the other two previews do not use. That state sets the boolean to true and fills the prefix,
 * count 680 and suffix slots. The screen is rendered with a remembered OnboardingStateReducer(11),
 * and the shared instance backs SubscriptionReminderComposables.lambda3.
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

public final class FrozenClearTomorrowPreview implements Function2 {
    /**
     * The class holds no fields, so one instance serves every composition that uses it.
     */
    public static final FrozenClearTomorrowPreview instance = new FrozenClearTomorrowPreview();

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
            ComposerKt.traceEventStart(1896815564, i, -1, "com.calnonia.yuliyuli.ui.member.subscriptionreminder.ComposableSingletons$SubscriptionExpiryReminderScreenKt.lambda-3.<anonymous> (SubscriptionExpiryReminderScreen.kt:483)");
        }
        // The state is built anew on every run, with its own title image, title text, subtitle,
        // count 680 and footer line.
        SubscriptionExpiryReminderState subscriptionExpiryReminderState = new SubscriptionExpiryReminderState(SubscriptionExpiryReminderScenario.FROZEN_CLEAR_TOMORROW, "江野", "", "", DrawableRes.member_ic_daoqi_title, "「专属羁绊\n已到期」", "我一直在等你回来…", true, "你还有 ", 680, " 条冻结中", "明天额度就要清零了，续订后立即恢复", "立即续订", "稍后再说", null);
        composer.startReplaceGroup(-443881641);
        Object rememberedValue = composer.rememberedValue();
        // The reducer is created on the first run only and then reused from the slot, since
        // nothing can invalidate it.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new OnboardingStateReducer(11);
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
