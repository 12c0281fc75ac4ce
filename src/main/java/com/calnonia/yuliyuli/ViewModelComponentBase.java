/*
 * Abstract base of the view model component, exposing Hilt's view model factories entry point
 * alongside the ViewModelComponent marker.
 */
package com.calnonia.yuliyuli;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
