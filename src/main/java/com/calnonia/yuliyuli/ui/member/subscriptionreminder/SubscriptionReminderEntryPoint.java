/*
 * Empty Hilt entry point installed in the fragment component and tied by its annotations to
 * SubscriptionExpiryReminderDialogFragment; it declares no accessors.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = SubscriptionExpiryReminderDialogFragment.class)
@GeneratedEntryPoint
public interface SubscriptionReminderEntryPoint {
}
