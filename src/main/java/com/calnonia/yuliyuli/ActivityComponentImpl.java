/*
 * Implements the activity-scoped component. It keeps the application and activity-retained
 * components it was built from, and it injects WebViewActivity from application-level providers.
 * It also hands out builders for fragment, view and view model components. Its Builder is obtained
 * from ActivityRetainedComponentImpl, receives the activity, checks it, and constructs an instance
 * without storing the activity. Fragment components hold this instance and delegate to it, so they
 * use the same view model factory as their activity.
 */
package com.calnonia.yuliyuli;

import android.app.Activity;

import com.calnonia.yuliyuli.ui.webview.WebViewActivity;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentBase {
  /**
   * Passed to the fragment builder so each fragment component refers back to this activity
   * component.
   */
  public final ActivityComponentImpl self = this;

  public final ApplicationComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public ActivityComponentImpl(ApplicationComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.singletonComponent = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public void injectWebViewActivity(WebViewActivity webViewActivity) {
    // Both fields are filled from the application component's providers, so the activity gets
    // whatever instances those providers return.
    webViewActivity.userLocalDataSource = singletonComponent.userLocalDataSourceProvider.get();
    webViewActivity.messageLocalDataSource = singletonComponent.messageLocalDataSourceProvider.get();
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // The fragment builder receives all three parents, so each fragment component can reach
    // application-, retained- and activity-level bindings.
    return new FragmentComponentImpl.Builder(singletonComponent, activityRetainedImpl, self);
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // This builder takes no parent arguments, so view components built from it hold no reference
    // to this component.
    return new ViewComponentImpl.Builder();
  }

  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // Keys are class names as strings wrapped in LazyClassKeyMap, so classes are matched only on
    // lookup, and TRUE marks each entry as a Hilt view model. The size hint of 35 equals the 35
    // entries listed. Adding a Hilt view model means adding its name here and raising the hint.
    return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(35).put("com.calnonia.yuliyuli.ui.mine.about.AboutViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.chat.ChatViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.city.chronicle.ChronicleViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.city.tab.CityViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.compose_sample.ComposeSampleViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.debug.DebugViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.group.GroupEditViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.group.GroupFieldEditViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.interactive.InteractiveViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.login.LoginViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.main.MainViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.mine.MineViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.city.planet.PlanetViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.profile.edit.ProfileEditViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.push.ui.PushViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleStarDreamViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendsViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.SessionViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.mine.setting.SettingViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.shell.ShellViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.chat.StarDreamChatViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageViewModel", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.member.TrialMemberViewModel", Boolean.TRUE).build());
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call builds a fresh key map and a fresh ViewModelBuilderImpl. The factory uses the key
    // set to decide which view models are created through a component from that builder.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelBuilderImpl(singletonComponent, activityRetainedImpl));
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // A new builder on every call, sharing the same application and retained parents.
    return new ViewModelBuilderImpl(singletonComponent, activityRetainedImpl);
  }

  /** Builds one activity component per activity instance. */
  public static final class Builder implements ActivityComponentBuilder {
    public final ApplicationComponentImpl singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public Activity activity;

    public Builder(ApplicationComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // A null activity is rejected here, when it is set, not later at build time.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // build throws if activity() was never called; the activity is only checked and is not given
      // to the component.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonImpl, activityRetainedImpl);
    }
  }
}
