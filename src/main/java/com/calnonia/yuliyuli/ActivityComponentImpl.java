package com.calnonia.yuliyuli;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * One per activity. It keeps its parent components so child builders can reach singleton and
 * retained bindings.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
  public final ActivityComponentImpl self = this;

  public final ApplicationComponentImpl singletonImpl;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public ActivityComponentImpl(ApplicationComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call returns a new fragment builder tied to this activity component.
    return new com.google.firebase.messaging.y_2(singletonImpl, activityRetainedImpl, self);
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    return new androidx.core.view.f0_2();
  }

  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // Keys are class-name strings, not Class objects, and there are 35 entries to match the
    // expected size. Building fails on a repeated name, because ImmutableMap rejects duplicate
    // keys. The map is rebuilt on every call.
    return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(35).put("com.calnonia.yuliyuli.ui.mine.about.g", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.mine.archivemanager.z0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.chat.w4", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.city.chronicle.p", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.city.tab.e1", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.compose_sample.m", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.debug.d", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.freshnews.s", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.group.c0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.group.r0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.interactive.d0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.stardream.llmmodel.e0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.login.x0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.main.b0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.member.onboarding.u0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.mine.x0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.city.planet.c0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.profile.edit.b0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.profile.guide.t0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.profile.name.s", Boolean.TRUE).put("com.calnonia.yuliyuli.push.ui.f", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.roledetail.album.t", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.roledetail.viewmodel.f", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.roledetail.viewmodel.h", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.group.q1", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.l1", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.mine.setting.p", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.shell.l0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.shell.y0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.chat.s5", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.stardream.detail.g0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.stardream.scene.r0", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.member.subscriptionreminder.q", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.session.sysmessage.r", Boolean.TRUE).put("com.calnonia.yuliyuli.ui.member.c1", Boolean.TRUE).build());
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Builds the key map and a new ViewModel builder on each call. Fragments reach this method
    // through FragmentComponentImpl.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelBuilderImpl(singletonImpl, activityRetainedImpl));
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelBuilderImpl(singletonImpl, activityRetainedImpl);
  }
}
