/*
 * Hilt base activity for WebViewActivity. It creates its ActivityComponentManager lazily, injects
 * dependencies once the activity context becomes available, and keeps a SavedStateHandleHolder
 * from onCreate until onDestroy.
 */
package com.calnonia.yuliyuli.ui.webview;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_WebViewActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field plus the inner re-check under the lock mean
        // at most one manager is built even when threads race here.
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-provided view models can be created, with the default
        // factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_WebViewActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal(){
        // Registered in the constructor so injection happens when the context becomes available,
        // which is before any code following super.onCreate reads injected fields.
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    // Builds the activity component once the context is available.
    protected void inject() {
        // The flag makes repeated calls no-ops, so fields are injected at most once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((WebViewActivityEntryPoint) generatedComponent()).injectWebViewActivity((WebViewActivity) this);
    }

    @Override
    public void onCreate(Bundle arg1) {
        super.onCreate(arg1);
        // Read only after super.onCreate. A holder reported invalid gets the default creation
        // extras so SavedStateHandles can be built from them.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is assigned only in onCreate, so it can still be null here.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
