/*
 * Value holder pairing a subscription-expiry reminder scenario with a days and a count figure.
 * equals compares scenario by reference and the two ints by value, and hashCode mixes the same
 * three fields. This keeps equal objects hashing alike for map or set use.
 */
package com.calnonia.yuliyuli.member.manager;


import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderScenario;

import XMC.Base.Interface.ComposeHelpers;

public final class ReminderDecision {
    public final SubscriptionExpiryReminderScenario scenario;
    public final int days;
    public final int count;

    public ReminderDecision(SubscriptionExpiryReminderScenario scenario, int days, int count) {
        this.scenario = scenario;
        this.days = days;
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        // Only another ReminderDecision can be equal; a ReminderMatch with the same fields is not.
        if (this != o) {
            if (o instanceof ReminderDecision) {
                ReminderDecision other = (ReminderDecision) o;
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
        // scenario is dereferenced here, so a null scenario makes hashCode throw
        // NullPointerException.
        int result = scenario.hashCode() * 31;
        int combined = ComposeHelpers.hashStep(days, result, 31);
        return Integer.hashCode(count) + combined;
    }

    @Override
    public final String toString() {
        // The printed label is ReminderScenario, not the class name.
        return new StringBuilder("ReminderScenario(scenario=").append(scenario).append(", days=").append(days)
                .append(", count=").append(count).append(")").toString();
    }
}
