package com.calnonia.yuliyuli;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.b3_2;
import com.google.common.collect.t1_2;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * Generated graph 内所有 @HiltViewModel 的延迟构造 Map。
 *
 * <p>当前数量: 35
 */
public final class ViewModelFactoryMap extends ViewModelComponentBase {
  /**
   * Assigned before any provider receives this, so the field is already set whenever a provider
   * reads it through that reference.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each field backs exactly one entry in getHiltViewModelMap. The 35 fields, the indexes 0 to 34
   * given in the constructor and the 35 map entries must stay in step when a ViewModel is added or
   * removed.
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

  /**
   * Every provider gets the same applicationComponentImpl and this. Only the index differs, so
   * each index must be unique or two providers would receive identical arguments.
   */
  public ViewModelFactoryMap(ApplicationComponentImpl applicationComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle) {
    this.savedStateHandle = savedStateHandle;
    // Indexes follow field declaration order from 0. The map below lists entries in the same
    // order, so index 8 (sessionGroupViewModelProvider) is the ninth entry, "ui.session.group.c0".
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
    // Index 34 is the last. A new provider takes 35, and both 35s in getHiltViewModelMap and the
    // count in the class comment become 36.
    this.memberViewModelProvider = new SwitchingProvider(applicationComponentImpl,this, 34);
  }

  /**
   * No ViewModel here is registered for assisted creation, so this empty immutable map makes every
   * lookup in it miss.
   */
  @Override
  public final Map getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  /**
   * Builds a new map on each call, but the values are always the same provider fields created in
   * the constructor.
   */
  @Override
  public final Map getHiltViewModelMap() {
    // Both 35s equal the number of entries added below. Change them together with the field list.
    b3_2.z(35, "expectedSize");
    t1_2 builder = new t1_2(35);
    // Each key is a full class name in a string, paired with the provider field of the same
    // position.
    builder.c("com.calnonia.yuliyuli.ui.mine.about.g", aboutViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.mine.archivemanager.z0", archiveManagerViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.chat.w4", chatViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.city.chronicle.p", chronicleViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.city.tab.e1", cityTabViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.compose_sample.m", composeSampleViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.debug.d", debugViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.session.freshnews.s", freshNewsViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.session.group.c0", sessionGroupViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.session.group.r0", sessionGroupDetailViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.interactive.d0", interactiveViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.stardream.llmmodel.e0", llmModelViewModelProvider);
    // Full names keep keys distinct even when the last segment repeats. For example, "ui.login.x0"
    // and "ui.mine.x0" differ, as do "ui.session.group.c0" and "ui.city.planet.c0".
    builder.c("com.calnonia.yuliyuli.ui.login.x0", loginViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.main.b0", mainViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.member.onboarding.u0", onboardingViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.mine.x0", mineViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.city.planet.c0", planetViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.profile.edit.b0", profileEditViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.profile.guide.t0", profileGuideViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.profile.name.s", profileNameViewModelProvider);
    builder.c("com.calnonia.yuliyuli.push.ui.f", pushViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.roledetail.album.t", roleDetailAlbumViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.roledetail.viewmodel.f", roleDetailViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.roledetail.viewmodel.h", roleDetailStatusViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.session.group.q1", sessionGroupQ1ViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.session.l1", sessionViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.mine.setting.p", settingViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.shell.l0", shellViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.shell.y0", shellSecondaryViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.chat.s5", chatSecondaryViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.stardream.detail.g0", dreamDetailViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.stardream.scene.r0", dreamSceneViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.member.subscriptionreminder.q", subscriptionReminderViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.session.sysmessage.r", sysMessageViewModelProvider);
    builder.c("com.calnonia.yuliyuli.ui.member.c1", memberViewModelProvider);
    // LazyClassKeyMap lets callers look entries up by Class while the keys stay strings. A key
    // that does not match its class's name exactly can never be found.
    return LazyClassKeyMap.of(builder.a(true));
  }
}
