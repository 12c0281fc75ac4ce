package com.calnonia.yuliyuli.ui.member.subscriptionreminder;

/**
 * Declares no members of its own; subclasses inherit only the yb.UiEvent contract.
 */
public abstract class SubscriptionReminderBase implements yb.UiEvent {
}
