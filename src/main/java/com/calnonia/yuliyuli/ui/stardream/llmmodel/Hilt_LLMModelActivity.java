/*
 * Base activity that builds its Hilt activity component lazily and ties it to the lifecycle: the
 * constructor registers an injector callback, componentManager creates the manager once under a
 * lock, onCreate fetches the saved-state holder and fills it with creation extras when it is
 * invalid, and onDestroy clears it.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LLMModelActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager sees a manager fully built by another
   * thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_LLMModelActivity() {
    addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 24));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked: the second check inside the lock stops two threads that both saw null from
    // building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's activity factory so ViewModels requested from this
    // activity go through the component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Still null if onCreate never reached its assignment, in which case the clear is skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
