/*
 * Value holder pairing a subscription-expiry reminder scenario with a days and a count figure,
 * shaped like ReminderDecision. equals matches scenario by reference and the two ints by value,
 * and hashCode combines the same fields. Instances of the two classes are never equal to each
 * other.
 */
package com.calnonia.yuliyuli.member.manager;


import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderScenario;

import XMC.Base.Interface.ComposeHelpers;

public final class ReminderMatch {

    public final SubscriptionExpiryReminderScenario scenario;

    public final int days;

    public final int count;

    public ReminderMatch(SubscriptionExpiryReminderScenario scenario, int days, int count) {
        this.scenario = scenario;
        this.days = days;
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReminderMatch) {
                ReminderMatch other = (ReminderMatch) o;
                if (scenario == other.scenario && days == other.days && count == other.count) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null scenario makes this throw NullPointerException, although equals tolerates it.
        int result = scenario.hashCode() * 31;
        int combined = ComposeHelpers.hashStep(days, result, 31);
        return Integer.hashCode(count) + combined;
    }

    @Override
    public final String toString() {
        // The printed label is Match, which differs from the class name.
        return new StringBuilder("Match(scenario=").append(scenario).append(", days=").append(days)
                .append(", count=").append(count).append(")").toString();
    }
}
