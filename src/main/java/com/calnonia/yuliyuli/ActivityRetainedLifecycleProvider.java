/*
 * Supplies ActivityRetainedLifecycle by delegating to Hilt's lifecycle module factory on every
 * get. ActivityRetainedComponentImpl wraps it in DoubleCheck to keep one instance per component.
 */
package com.calnonia.yuliyuli;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

public final class ActivityRetainedLifecycleProvider implements Provider<ActivityRetainedLifecycle> {
  @Override
  public ActivityRetainedLifecycle get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
