/*
 * Base activity that wires Hilt dependency injection into ProfileEditActivity. It lazily builds
 * one ActivityComponentManager per instance and routes the default ViewModel factory through Hilt.
 * It also ties a SavedStateHandleHolder to the span between onCreate and onDestroy. The
 * constructor registers a listener before any context exists, so that listener runs once the
 * context becomes available.
 */
package com.calnonia.yuliyuli.ui.profile.edit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calnonia.yuliyuli.core.activity.BaseComponentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ProfileEditActivity extends BaseComponentActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check under componentManagerLock stops two threads from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_ProfileEditActivity() {
        addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 13));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from super, so ViewModels requested for this activity go
        // through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SavedStateHandleHolder orCreateRetainedComponent = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = orCreateRetainedComponent;
        // When the holder reports itself invalid, it is given the activity's default ViewModel
        // creation extras right after super.onCreate.
        if (orCreateRetainedComponent.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
