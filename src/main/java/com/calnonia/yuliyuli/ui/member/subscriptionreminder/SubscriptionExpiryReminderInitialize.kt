/*
 * Wraps the dialog's argument bundle as the view model's initializing intent.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder

import android.os.Bundle

data class SubscriptionExpiryReminderInitialize(
    val args: Bundle
) : SubscriptionExpiryReminderIntent() {
    override fun toString(): String = "Initialize(args=$args)"
}
