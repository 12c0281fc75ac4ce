/*
 * Implements the activity-retained component. It keeps the application component, holds one
 * memoized ActivityRetainedLifecycle, and gives out activity component builders that carry this
 * instance as parent. Its Builder requires a SavedStateHandleHolder before build, but the holder
 * is not passed to the component.
 */
package com.calnonia.yuliyuli;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final ActivityRetainedComponentImpl self = this;

  public final Provider<ActivityRetainedLifecycle> lifecycleProvider;

  public final ApplicationComponentImpl singletonImpl;

  public ActivityRetainedComponentImpl(ApplicationComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;

    // DoubleCheck memoizes the provider, so every getActivityRetainedLifecycle call on this
    // instance returns the same lifecycle object.
    this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Passing self ties each activity component to this retained component and its shared
    // lifecycle.
    return new ActivityComponentImpl.Builder(singletonImpl, self);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycleProvider.get();
  }

  /** Builds one retained component per activity; the holder is required as Hilt requires it. */
  public static final class Builder implements ActivityRetainedComponentBuilder {
    public final ApplicationComponentImpl singletonImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Builder(ApplicationComponentImpl singletonImpl) {
      this.singletonImpl = singletonImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // build throws if savedStateHandleHolder() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonImpl);
    }
  }
}
