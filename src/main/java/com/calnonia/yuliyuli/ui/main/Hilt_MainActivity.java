/*
 * Hilt base class that MainActivity extends. It registers an injection listener in the
 * constructor, lazily builds one ActivityComponentManager that every component lookup shares, and
 * sends default ViewModel creation through Hilt's activity factory. onCreate takes the
 * SavedStateHandleHolder from that manager and keeps it in a field, and onDestroy clears that same
 * holder.
 */
package com.calnonia.yuliyuli.ui.main;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider.Factory;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for MainActivity. Injection is registered in the constructor so it runs when the context
 * becomes available, ahead of any onCreate code in subclasses.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs, and read and written only inside that method.
   */
  public volatile ActivityComponentManager activityComponentManager;

  /**
   * Monitor used only by componentManager(), so creating the manager does not lock on the activity
   * itself.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_MainActivity() {
    super();
    // The constructor is the only place this listener is added, so each activity instance
    // registers exactly one injector.
    addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 6));
  }

  @Override
  public final Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's default factory in Hilt's, so viewModels() calls in MainActivity create
    // @HiltViewModel classes through the activity component. Being final, subclasses cannot
    // replace it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The volatile field makes the manager built under the lock visible to
    // other threads, so only one is ever created.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The first call creates the manager, and every later call reuses it.
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is stored in a field so onDestroy clears the same instance that onCreate
    // received.
    SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    this.savedStateHandleHolder = savedStateHandleHolder;
    // Only an invalid holder receives this activity's default creation extras; a valid holder is
    // reused as it is.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
    // Still null if onDestroy runs without onCreate having assigned it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
