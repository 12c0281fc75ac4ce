/*
 * Android activity base that lazily builds one ActivityComponentManager per instance and exposes
 * its component. It routes the default ViewModel factory through Dagger Hilt's activity factory
 * and ties a SavedStateHandleHolder to the activity lifecycle. The holder is fetched from the
 * component manager in onCreate after super.onCreate, and it is cleared in onDestroy after
 * super.onDestroy.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calnonia.yuliyuli.core.activity.BaseComponentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PlanetActivity extends BaseComponentActivity implements GeneratedComponentManagerHolder {
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public Hilt_PlanetActivity() {
        // The listener is registered at construction, so it is attached before ComponentActivity
        // reports that the context is available. The second argument is passed through as given.
        addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 2));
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
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets this unsynchronized check see a fully
        // built manager. The second check under the lock stops two threads from each creating one.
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Extras are set only when the holder reports itself invalid, so a holder that is still
        // valid keeps its existing extras.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The field is still null if the activity is destroyed before onCreate assigned it, and
        // clear is skipped in that case.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
