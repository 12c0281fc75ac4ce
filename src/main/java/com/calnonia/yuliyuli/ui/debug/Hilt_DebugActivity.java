/*
 * Base activity that connects DebugActivity to dependency injection on top of BaseCompatActivity.
 * The constructor registers an injector for when a context exists. componentManager lazily builds
 * the one ActivityComponentManager that generatedComponent and onCreate both read. onCreate must
 * call super first, then fetches the saved-state holder from that manager, and onDestroy clears
 * whatever holder onCreate stored.
 */
package com.calnonia.yuliyuli.ui.debug;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calnonia.yuliyuli.core.activity.BaseCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DebugActivity extends BaseCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Read without the lock on the fast path, so it must stay volatile for that read to see a
     * fully built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public Hilt_DebugActivity() {
        addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 4));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (lock) {
                // Second check under the lock stops two threads that both saw null from each
                // building a manager; the later one returns the first one's.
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
        // The superclass factory is passed along as the delegate that DefaultViewModelFactories
        // wraps for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Only a holder that reports itself invalid is given this activity's default ViewModel
        // creation extras; a valid one is left untouched.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Stays null when onCreate never reached the assignment, for example if super.onCreate
        // threw, so clear must be guarded.
        if (holder != null) {
            holder.clear();
        }
    }
}
