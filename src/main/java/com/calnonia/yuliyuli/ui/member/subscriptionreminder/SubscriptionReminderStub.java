/*
 * Empty abstract class with no fields or methods; it cannot be instantiated itself.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder;

public abstract class SubscriptionReminderStub {
}
