/*
 * Maps each Hilt view-model class name to a provider for that view model, within one view-model
 * scope holding a SavedStateHandle. The constructor creates 35 SwitchingProvider instances, each
 * given the application component, this object and a fixed index. getHiltViewModelMap then pairs
 * each provider with the fully qualified class name it is keyed to. The map holds providers rather
 * than instances, so building it creates no view models. The assisted map is always empty.
 */
package com.calnonia.yuliyuli;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * Generated graph 内所有 @HiltViewModel 的延迟构造 Map。
 *
 * <p>当前数量: 35
 */
public final class ViewModelFactoryMap extends ViewModelComponentBase {
  /**
   * Public and final, so any code holding this object, including each provider built below, can
   * read the handle for this scope.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * One provider per view model, 35 in all. A field name does not always match the class it is
   * keyed to, so go by the key string in getHiltViewModelMap: shellViewModelProvider is keyed to
   * ShellRechargeDialogViewModel, while shellSecondaryViewModelProvider is keyed to
   * ShellViewModel.
   */
  public final SwitchingProvider aboutViewModelProvider;
  public final SwitchingProvider archiveManagerViewModelProvider;
  public final SwitchingProvider chatViewModelProvider;
  public final SwitchingProvider chronicleViewModelProvider;
  public final SwitchingProvider cityTabViewModelProvider;
  public final SwitchingProvider composeSampleViewModelProvider;
  public final SwitchingProvider debugViewModelProvider;
  public final SwitchingProvider freshNewsViewModelProvider;
  public final SwitchingProvider sessionGroupViewModelProvider;
  public final SwitchingProvider sessionGroupDetailViewModelProvider;
  public final SwitchingProvider interactiveViewModelProvider;
  public final SwitchingProvider llmModelViewModelProvider;
  public final SwitchingProvider loginViewModelProvider;
  public final SwitchingProvider mainViewModelProvider;
  public final SwitchingProvider onboardingViewModelProvider;
  public final SwitchingProvider mineViewModelProvider;
  public final SwitchingProvider planetViewModelProvider;
  public final SwitchingProvider profileEditViewModelProvider;
  public final SwitchingProvider profileGuideViewModelProvider;
  public final SwitchingProvider profileNameViewModelProvider;
  public final SwitchingProvider pushViewModelProvider;
  public final SwitchingProvider roleDetailAlbumViewModelProvider;
  public final SwitchingProvider roleDetailViewModelProvider;
  public final SwitchingProvider roleDetailStatusViewModelProvider;
  public final SwitchingProvider sessionGroupQ1ViewModelProvider;
  public final SwitchingProvider sessionViewModelProvider;
  public final SwitchingProvider settingViewModelProvider;
  public final SwitchingProvider shellViewModelProvider;
  public final SwitchingProvider shellSecondaryViewModelProvider;
  public final SwitchingProvider chatSecondaryViewModelProvider;
  public final SwitchingProvider dreamDetailViewModelProvider;
  public final SwitchingProvider dreamSceneViewModelProvider;
  public final SwitchingProvider subscriptionReminderViewModelProvider;
  public final SwitchingProvider sysMessageViewModelProvider;
  public final SwitchingProvider memberViewModelProvider;

  public ViewModelFactoryMap(ApplicationComponentImpl applicationComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle) {
    // Assigned before the providers are created: this escapes into every SwitchingProvider below,
    // so the field must already be set in case any of them reads it during construction.
    this.savedStateHandle = savedStateHandle;
    // Indexes follow field declaration order from 0. The map below lists entries in the same
    // order, so index 8 (sessionGroupViewModelProvider) is the ninth entry, "ui.session.group.GroupEditViewModel".
    this.aboutViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 0);
    this.archiveManagerViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 1);
    this.chatViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 2);
    this.chronicleViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 3);
    this.cityTabViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 4);
    this.composeSampleViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 5);
    this.debugViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 6);
    this.freshNewsViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 7);
    this.sessionGroupViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 8);
    this.sessionGroupDetailViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 9);
    this.interactiveViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 10);
    this.llmModelViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 11);
    this.loginViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 12);
    this.mainViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 13);
    this.onboardingViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 14);
    this.mineViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 15);
    this.planetViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 16);
    this.profileEditViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 17);
    this.profileGuideViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 18);
    this.profileNameViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 19);
    this.pushViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 20);
    this.roleDetailAlbumViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 21);
    this.roleDetailViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 22);
    this.roleDetailStatusViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 23);
    this.sessionGroupQ1ViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 24);
    this.sessionViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 25);
    this.settingViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 26);
    this.shellViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 27);
    this.shellSecondaryViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 28);
    this.chatSecondaryViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 29);
    this.dreamDetailViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 30);
    this.dreamSceneViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 31);
    this.subscriptionReminderViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 32);
    this.sysMessageViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 33);
    // Indexes run 0 through 34, each used once, matching the 35 fields and the 35 map entries.
    this.memberViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 34);
  }

  /**
   * Always returns an empty immutable map, so a lookup by any key here yields null.
   */
  @Override
  public final Map getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  /**
   * Builds a new map on every call. The provider objects inside are the same fields each time, so
   * repeated calls share providers but not map instances.
   */
  @Override
  public final Map getHiltViewModelMap() {
    // 35 is only a capacity hint matching the entry count below. If entries are added without
    // raising it, the builder still accepts them and only resizes. A new view model needs a field,
    // a provider with the next unused index, and a put here.
    ImmutableMap.Builder<String, Object> builder = ImmutableMap.builderWithExpectedSize(35);
    // Keys are fully qualified class names held as strings, not Class objects. For example, a
    // request for ui.chat.ChatViewModel finds chatViewModelProvider, which was created with index
    // 2.
    builder.put("com.calnonia.yuliyuli.ui.mine.about.AboutViewModel", aboutViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerViewModel", archiveManagerViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.chat.ChatViewModel", chatViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.city.chronicle.ChronicleViewModel", chronicleViewModelProvider);
    // cityTabViewModelProvider is keyed to city.tab.CityViewModel, not to a tab-named class.
    builder.put("com.calnonia.yuliyuli.ui.city.tab.CityViewModel", cityTabViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.compose_sample.ComposeSampleViewModel", composeSampleViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.debug.DebugViewModel", debugViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsViewModel", freshNewsViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.session.group.GroupEditViewModel", sessionGroupViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.session.group.GroupFieldEditViewModel", sessionGroupDetailViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.interactive.InteractiveViewModel", interactiveViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelViewModel", llmModelViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.login.LoginViewModel", loginViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.main.MainViewModel", mainViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingViewModel", onboardingViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.mine.MineViewModel", mineViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.city.planet.PlanetViewModel", planetViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.profile.edit.ProfileEditViewModel", profileEditViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideViewModel", profileGuideViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditViewModel", profileNameViewModelProvider);
    // This key sits under push.ui rather than ui, unlike the rest. A key must match the view
    // model's real class name exactly, or its lookup misses.
    builder.put("com.calnonia.yuliyuli.push.ui.PushViewModel", pushViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumViewModel", roleDetailAlbumViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel", roleDetailViewModelProvider);
    // The field name says status, but this provider is keyed to RoleStarDreamViewModel.
    builder.put("com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleStarDreamViewModel", roleDetailStatusViewModelProvider);
    // sessionGroupQ1ViewModelProvider, index 24, is keyed to SelectGroupFriendsViewModel.
    builder.put("com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendsViewModel", sessionGroupQ1ViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.session.SessionViewModel", sessionViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.mine.setting.SettingViewModel", settingViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogViewModel", shellViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.shell.ShellViewModel", shellSecondaryViewModelProvider);
    // chatSecondaryViewModelProvider is keyed to StarDreamChatViewModel, a separate entry from the
    // ChatViewModel key above.
    builder.put("com.calnonia.yuliyuli.ui.chat.StarDreamChatViewModel", chatSecondaryViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailViewModel", dreamDetailViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneViewModel", dreamSceneViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderViewModel", subscriptionReminderViewModelProvider);
    builder.put("com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageViewModel", sysMessageViewModelProvider);
    // memberViewModelProvider is keyed to TrialMemberViewModel, while the onboarding provider
    // above is keyed to MembershipOnboardingViewModel.
    builder.put("com.calnonia.yuliyuli.ui.member.TrialMemberViewModel", memberViewModelProvider);
    // buildOrThrow throws IllegalArgumentException if two puts share a key, so a duplicated class
    // name fails on the first call instead of silently dropping a provider. LazyClassKeyMap then
    // wraps the string-keyed map so callers can query it by view-model class while the map holds
    // only names.
    return LazyClassKeyMap.of(builder.buildOrThrow());
  }
}
