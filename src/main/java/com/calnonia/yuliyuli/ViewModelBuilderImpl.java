/*
 * Collects what a view model component needs, a SavedStateHandle and a ViewModelLifecycle, and
 * rejects null for either. build() then checks that both were set and creates a
 * ViewModelFactoryMap from the singleton component, the activity-retained component and the
 * handle. SwitchingProvider later reads a savedStateHandle from that class for ids 2 and 29.
 */
package com.calnonia.yuliyuli;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelBuilderImpl implements ViewModelComponentBuilder {
  public final ApplicationComponentImpl applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  /**
   * Stays null until savedStateHandle(...) is called, and build() fails while it is null.
   */
  public SavedStateHandle savedState;

  public ViewModelLifecycle lifecycle;

  public ViewModelBuilderImpl(ApplicationComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedState = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.lifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // The checks run in this order, so if neither setter was called, the IllegalStateException
    // reports SavedStateHandle rather than ViewModelLifecycle.
    Preconditions.checkBuilderRequirement(savedState, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(lifecycle, ViewModelLifecycle.class);
    // The lifecycle is required above but is not among the arguments passed here.
    return new ViewModelFactoryMap(applicationComponent, activityRetainedComponent, savedState);
  }
}
