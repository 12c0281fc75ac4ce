/*
 * Provides the builder for a view-scoped component. The builder requires a non-null View, and
 * build() returns a new ViewComponentImpl that has no fields of its own.
 */
package com.calnonia.yuliyuli;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewComponentImpl implements ViewComponent, GeneratedComponent,
    ViewWithFragmentComponent {

  /** Builds the view component; it needs only the view. */
  public static final class Builder implements ViewComponentBuilder {
    public View view;

    @Override
    public ViewComponentBuilder view(View view) {
      // checkNotNull throws NullPointerException on null, so this method never stores a null view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      // Throws IllegalStateException if view(...) was never called. The view itself is not passed
      // to the new component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl();
    }
  }
}
