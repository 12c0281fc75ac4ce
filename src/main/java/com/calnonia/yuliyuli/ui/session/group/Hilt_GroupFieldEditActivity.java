/*
 * Hilt base activity for GroupFieldEditActivity. It registers a context-available listener at
 * construction. It builds a single shared ActivityComponentManager on first use. It links that
 * manager's SavedStateHandleHolder to the activity's lifetime by setting it up in onCreate and
 * clearing it in onDestroy.
 */
package com.calnonia.yuliyuli.ui.session.group;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_GroupFieldEditActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so that a manager published under componentLock is fully visible to threads that
     * read it without taking the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_GroupFieldEditActivity() {
        // ComponentActivity runs this listener when its context becomes available, during
        // super.onCreate, before the holder setup below.
        addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 19));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The outer check skips locking once the manager is built; the inner check under the lock
        // makes sure only one manager is ever created when two threads race.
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
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the factory the superclass would have returned.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolderCreate;
        // The holder gets this activity's default view-model creation extras only when it reports
        // itself invalid.
        if (savedStateHandleHolderCreate.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Guards against a holder that was never assigned because onCreate did not reach that
        // point.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
