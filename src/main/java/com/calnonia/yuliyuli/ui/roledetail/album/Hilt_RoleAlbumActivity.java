/*
 * Base activity that wires the album screen into Hilt. It lazily builds one
 * ActivityComponentManager and exposes its component. It routes default ViewModel creation through
 * Hilt's factory. The SavedStateHandleHolder is fetched in onCreate after super.onCreate and
 * cleared in onDestroy, so it is only set between those two calls.
 */
package com.calnonia.yuliyuli.ui.roledetail.album;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calnonia.yuliyuli.core.activity.BaseCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RoleAlbumActivity extends BaseCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_RoleAlbumActivity() {
        super();
        // Registers a listener, built from this activity and 17, that the activity runs once a
        // context is available.
        addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 17));
    }

    /**
     * Returns the component that is used by this activity.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Lazily creates the component manager for this activity.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field: the unlocked read keeps the common path
        // cheap, and the second check under componentLock ensures concurrent first calls create
        // only one manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Only an invalid holder receives the default ViewModel creation extras; a valid one keeps
        // what it has.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate never assigned the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
