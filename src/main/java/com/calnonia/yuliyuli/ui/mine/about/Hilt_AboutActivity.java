/*
 * Base activity for the about screen that carries Hilt's wiring. A context-available listener
 * registered in the constructor performs injection, and a lazily created ActivityComponentManager
 * supplies the component. The default view-model factory is routed through Hilt's activity
 * factory. onCreate fetches the SavedStateHandleHolder after the superclass has run, and onDestroy
 * clears it, so the holder's use is bounded by those two callbacks.
 */
package com.calnonia.yuliyuli.ui.mine.about;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AboutActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile so a manager created under the lock is seen fully by threads that take the unlocked
     * first check.
     */
    public volatile ActivityComponentManager activityComponentManager;
    /**
     * This is the final monitor for the double-checked creation, so every thread synchronizes on
     * the same object.
     */
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_AboutActivity() {
        // ComponentActivity dispatches context-available listeners during its onCreate, so the
        // listener runs before this class's onCreate body. The argument 9 is passed to
        // ActivityInjector as is.
        this.addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 9));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked lazy creation of the component manager
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories.getActivityFactory, and
        // the returned factory replaces it for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SavedStateHandleHolder savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Only when the holder reports itself invalid is it given the activity's default
        // view-model creation extras; a valid holder is left untouched.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The field stays null if onCreate never reached the assignment, so the check lets
        // onDestroy finish without a NullPointerException.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
