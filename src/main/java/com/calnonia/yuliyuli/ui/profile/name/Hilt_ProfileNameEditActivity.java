/*
 * Provides the Hilt plumbing for the profile name edit activity. It lazily creates one
 * ActivityComponentManager per activity, exposes that manager's generated component, and routes
 * default view-model creation through Hilt's activity factory. In onCreate it takes the
 * component's SavedStateHandleHolder and, when the holder reports invalid, seeds it with the
 * activity's default creation extras. onDestroy clears that holder again. The constructor
 * registers an injector to run once the activity's context becomes available.
 */
package com.calnonia.yuliyuli.ui.profile.name;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calnonia.yuliyuli.core.activity.BaseComponentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ProfileNameEditActivity extends BaseComponentActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Marked volatile so the double-checked lock in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ProfileNameEditActivity() {
        addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 15));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check keeps later calls lock-free. The second check
        // inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept in a field so onDestroy clears the same holder obtained here.
        SavedStateHandleHolder savedStateHandleHolderComponentManager = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolderComponentManager;
        if (savedStateHandleHolderComponentManager.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The field is null if onCreate never reached the assignment, and this check keeps
        // onDestroy from failing in that case.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
