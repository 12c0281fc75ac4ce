/*
 * Abstract activity base that connects the scene activity to Hilt. It creates an
 * ActivityComponentManager on first use and exposes its component. It also sends default view
 * model creation through Hilt's activity factory and keeps a SavedStateHandleHolder from onCreate
 * until onDestroy. Injection is set up through a listener registered in the constructor, which
 * fires when the activity's context becomes available.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calnonia.yuliyuli.core.activity.BaseComponentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_StarDreamSceneActivity extends BaseComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so a manager published by one thread is seen fully built by others without taking
     * the lock.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_StarDreamSceneActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available. ActivityInjector receives this activity and 25.
        addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 25));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The first check skips the lock once a manager exists, and the
        // second check under componentManagerLock stops two racing threads from creating two
        // managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's activity factory as its delegate instead of
        // being replaced.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only after super.onCreate. When it reports invalid, it receives
        // the activity's default creation extras.
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field stays null if onCreate never assigned it, so the check avoids a null call.
        // Otherwise the holder is cleared once the activity is destroyed.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
