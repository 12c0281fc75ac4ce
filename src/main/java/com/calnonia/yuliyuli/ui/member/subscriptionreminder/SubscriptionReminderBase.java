package com.calnonia.yuliyuli.ui.member.subscriptionreminder;

/**
 * Declares no members of its own; subclasses inherit only the mvi.UiEvent contract.
 */
public abstract class SubscriptionReminderBase implements mvi.UiEvent {
}
