package com.calnonia.yuliyuli;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Outlives a single activity instance and passes itself to every activity component it builds.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final ActivityRetainedComponentImpl self = this;

  public final Provider<ActivityRetainedLifecycle> lifecycleProvider;

  public final ApplicationComponentImpl singletonImpl;

  public ActivityRetainedComponentImpl(ApplicationComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;

    // DoubleCheck creates the lifecycle on first use and then returns that same instance for this
    // component.
    this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Returns a new builder on each call.
    return new com.google.common.reflect.j_2(singletonImpl, self);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycleProvider.get();
  }
}
