/*
 * Holds three composable lambda singletons, created once when the class initializes. Each one
 * wraps one preview instance under the same key that preview passes to traceEventStart, for
 * example 1089238805 for the three-days case.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SubscriptionReminderComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;

    static {
        ExpiringIn3DaysPreview expiringIn3DaysPreview = ExpiringIn3DaysPreview.instance;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1089238805, false, expiringIn3DaysPreview);
        ExpiryDayPreview expiryDayPreview = ExpiryDayPreview.instance;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(391943157, false, expiryDayPreview);
        FrozenClearTomorrowPreview frozenClearTomorrowPreview = FrozenClearTomorrowPreview.instance;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(1896815564, false, frozenClearTomorrowPreview);
    }
}
