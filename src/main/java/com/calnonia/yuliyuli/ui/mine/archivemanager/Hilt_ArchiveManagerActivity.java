/*
 * The Hilt base for the archive manager activity, built on BaseComponentActivity. The constructor
 * registers an ActivityInjector listener so injection happens when the context becomes available.
 * The component manager is created lazily under a lock, and view models are built through Hilt's
 * activity factory. onCreate obtains the SavedStateHandleHolder after the superclass runs, and
 * onDestroy clears it if it was set.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calnonia.yuliyuli.core.activity.BaseComponentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ArchiveManagerActivity extends BaseComponentActivity implements GeneratedComponentManagerHolder {
    public Hilt_ArchiveManagerActivity() {
        // Registered at construction so the listener is already in place when ComponentActivity
        // dispatches context availability during onCreate. The argument 10 is passed to
        // ActivityInjector as is.
        addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 10));
    }

    /**
     * volatile so the unlocked first check sees a fully constructed manager published by another
     * thread.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked lazy creation of the component manager
        if (activityComponentManager == null) {
            // All threads lock the same final object, so at most one manager is ever assigned.
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to DefaultViewModelFactories.getActivityFactory, and
        // the result becomes this activity's default factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the component manager is requested only once the base
        // activity has finished its own setup.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Only an invalid holder receives the activity's default view-model creation extras.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null if onCreate did not reach the assignment, so the guard keeps onDestroy
        // from throwing.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
