/*
 * Adds Hilt support on top of BaseCompatActivity: a lazily built ActivityComponentManager, a
 * Hilt-backed default ViewModel factory, and a SavedStateHandleHolder. The holder is fetched in
 * onCreate and cleared in onDestroy, so its lifetime follows the activity's create and destroy
 * calls.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calnonia.yuliyuli.core.activity.BaseCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RoleDetailActivity extends BaseCompatActivity implements GeneratedComponentManagerHolder
{
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object lock;
    public boolean injected;

    public Hilt_RoleDetailActivity() {
        super();
        this.lock = new Object();
        this.injected = false;
        // Registered in the constructor so that the listener is in place before the activity's
        // context becomes available.
        this.addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 16));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The volatile field plus the lock ensure that only one manager is created, even when the
        // first calls race.
        if (this.cachedComponentManager == null) {
            final Object lock = this.lock;
            synchronized (lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate to Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Fetched after super.onCreate. When the holder reports itself invalid, it is seeded with
        // this activity's default ViewModel creation extras.
        final SavedStateHandleHolder savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null if onCreate never reached the assignment, which is why it is checked before clear.
        final SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
