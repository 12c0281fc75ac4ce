/*
 * Declares the abstract base type of the activity-scoped Hilt component. It joins every app
 * activity entry point with Hilt's ActivityComponent marker and the framework entry points Hilt
 * looks up at activity scope. ActivityComponentImpl extends it and must implement each inject
 * method and builder accessor these interfaces declare. Adding an activity entry point to this
 * list therefore also needs its implementation in ActivityComponentImpl, or the build fails.
 */
package com.calnonia.yuliyuli;

import com.calnonia.yuliyuli.ui.chat.ChatActivityEntryPoint;
import com.calnonia.yuliyuli.ui.chat.StarDreamChatEntryPoint;
import com.calnonia.yuliyuli.ui.city.chronicle.ChronicleEntryPoint;
import com.calnonia.yuliyuli.ui.city.planet.PlanetActivityEntryPoint;
import com.calnonia.yuliyuli.ui.compose_sample.ComposeSampleActivityEntryPoint;
import com.calnonia.yuliyuli.ui.debug.DebugActivityEntryPoint;
import com.calnonia.yuliyuli.ui.interactive.InteractiveActivityEntryPoint;
import com.calnonia.yuliyuli.ui.login.LoginActivityEntryPoint;
import com.calnonia.yuliyuli.ui.main.MainActivityEntryPoint;
import com.calnonia.yuliyuli.ui.member.TrialMemberEntryPoint;
import com.calnonia.yuliyuli.ui.member.onboarding.OnboardingActivityEntryPoint;
import com.calnonia.yuliyuli.ui.mine.about.AboutEntryPoint;
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerEntryPoint;
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayEntryPoint;
import com.calnonia.yuliyuli.ui.profile.consent.DataConsentEntryPoint;
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditActivityEntryPoint;
import com.calnonia.yuliyuli.ui.profile.guide.GuideEntryPoint;
import com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditEntryPoint;
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailEntryPoint;
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumActivityEntryPoint;
import com.calnonia.yuliyuli.ui.session.group.GroupEditEntryPoint;
import com.calnonia.yuliyuli.ui.session.group.GroupFieldEditEntryPoint;
import com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendsEntryPoint;
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageActivityEntryPoint;
import com.calnonia.yuliyuli.ui.shell.ShellActivityEntryPoint;
import com.calnonia.yuliyuli.ui.stardream.detail.DetailEntryPoint;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelActivityEntryPoint;
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneEntryPoint;
import com.calnonia.yuliyuli.ui.webview.WebViewActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app entry points give each listed activity its injection method.
 * DefaultViewModelFactories.ActivityEntryPoint and
 * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint supply the view model factory and
 * builder. FragmentComponentBuilderEntryPoint and ViewComponentBuilderEntryPoint let fragments and
 * views inside the activity build their child components. GeneratedComponent marks the type as a
 * Hilt component, and the order of the interfaces has no effect.
 */
public abstract class ActivityComponentBase implements ChatActivityEntryPoint, StarDreamChatEntryPoint, ChronicleEntryPoint, PlanetActivityEntryPoint, ComposeSampleActivityEntryPoint, DebugActivityEntryPoint, InteractiveActivityEntryPoint, LoginActivityEntryPoint, MainActivityEntryPoint, TrialMemberEntryPoint, OnboardingActivityEntryPoint, AboutEntryPoint, ArchiveManagerEntryPoint, ProfileBirthdayEntryPoint, DataConsentEntryPoint, ProfileEditActivityEntryPoint, GuideEntryPoint, ProfileNameEditEntryPoint, RoleDetailEntryPoint, RoleAlbumActivityEntryPoint, GroupEditEntryPoint, GroupFieldEditEntryPoint, SelectGroupFriendsEntryPoint, SysMessageActivityEntryPoint, ShellActivityEntryPoint, DetailEntryPoint, LLMModelActivityEntryPoint, StarDreamSceneEntryPoint, WebViewActivityEntryPoint, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
