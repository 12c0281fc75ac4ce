/*
 * Implements the fragment-scoped component made by ActivityComponentImpl's fragment builder. It
 * keeps the application and activity components, and it delegates view model factory creation to
 * the activity component. It also returns a builder for views inside fragments. The retained
 * component passed to the constructor is not stored.
 */
package com.calnonia.yuliyuli;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {
  public final ApplicationComponentImpl singletonComponent;

  public final ActivityComponentImpl activityImpl;

  public FragmentComponentImpl(ApplicationComponentImpl singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
    this.singletonComponent = singletonImpl;
    this.activityImpl = activityImpl;
  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // A new GhostViewBuilder is returned on each call.
    return new GhostViewBuilder();
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegating gives a fragment's Hilt view models the same key set and parent scopes as its
    // activity's.
    return activityImpl.getHiltInternalFactoryFactory();
  }

  /** Builds one fragment component per fragment instance. */
  public static final class Builder implements FragmentComponentBuilder {
    public final ApplicationComponentImpl singletonImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public final ActivityComponentImpl activityImpl;

    public Fragment fragment;

    public Builder(ApplicationComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityImpl = activityImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // build throws if fragment() was never called; the fragment itself is not given to the
      // component.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl);
    }
  }
}
