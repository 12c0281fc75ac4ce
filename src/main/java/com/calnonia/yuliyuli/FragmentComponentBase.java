/*
 * Abstract base of the fragment-scoped component. It combines the app's fragment and dialog entry
 * points with Hilt's FragmentComponent marker, the fragment view model factory entry point, and
 * the builder entry point for views attached to fragments. FragmentComponentImpl extends it and
 * must supply every method these interfaces declare.
 */
package com.calnonia.yuliyuli;

import com.calnonia.yuliyuli.ui.city.tab.CityFragmentEntryPoint;
import com.calnonia.yuliyuli.ui.compose_sample.ComposeSampleFragmentEntryPoint;
import com.calnonia.yuliyuli.ui.member.onboarding.RedeemDialogEntryPoint;
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionReminderEntryPoint;
import com.calnonia.yuliyuli.ui.mine.MineFragmentEntryPoint;
import com.calnonia.yuliyuli.ui.roledetail.RoleAboutFragmentEntryPoint;
import com.calnonia.yuliyuli.ui.roledetail.RoleStarDreamFragmentEntryPoint;
import com.calnonia.yuliyuli.ui.roledetail.RoleFriendsFragmentEntryPoint;
import com.calnonia.yuliyuli.ui.session.SessionFragmentEntryPoint;
import com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding a fragment or dialog entry point to this list requires its implementation in
 * FragmentComponentImpl; the order of the interfaces has no effect.
 */
public abstract class FragmentComponentBase implements CityFragmentEntryPoint, ComposeSampleFragmentEntryPoint, RedeemDialogEntryPoint, SubscriptionReminderEntryPoint, MineFragmentEntryPoint, RoleAboutFragmentEntryPoint, RoleFriendsFragmentEntryPoint, RoleStarDreamFragmentEntryPoint, SessionFragmentEntryPoint, ShellRechargeDialogEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
