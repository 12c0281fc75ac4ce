/*
 * Base activity that connects InteractiveActivity to dependency injection directly on
 * ComponentActivity. One lazily built ActivityComponentManager backs generatedComponent and the
 * saved-state holder fetched in onCreate. The constructor's context listener is the injection
 * hook. onCreate must call super before reading the holder, and onDestroy clears the holder that
 * onCreate stored.
 */
package com.calnonia.yuliyuli.ui.interactive;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_InteractiveActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Checked outside the lock first, so volatile is needed for a non-null read to see a completed
     * manager.
     */
    public volatile ActivityComponentManager activityComponentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public Hilt_InteractiveActivity() {
        // ComponentActivity fires context-available listeners at the start of its onCreate, so
        // this injector runs inside super.onCreate, before the holder lookup below.
        addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 5));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (lock) {
                // Rechecked under the lock, so a thread that waited here reuses the manager
                // another thread just created instead of replacing it.
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, handing it to DefaultViewModelFactories as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // A holder reporting isInvalid gets the default creation extras; otherwise its existing
        // extras are kept.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Null if onCreate failed before assigning the holder, hence the check before clear.
        if (holder != null) {
            holder.clear();
        }
    }
}
