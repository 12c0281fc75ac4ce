package com.calnonia.yuliyuli.ui.member.onboarding;

import kotlin.Pair;

public abstract class SubscriptionPeriods {
    // Rank of each ISO-8601 billing period, shortest first.
    public static final Object PERIOD_RANKS = kotlin.collections.MapsKt.mapOf(new Pair("P1W", 1), new Pair("P7D", 1), new Pair("P1M", 2), new Pair("P3M", 3), new Pair("P1Y", 4));
}
