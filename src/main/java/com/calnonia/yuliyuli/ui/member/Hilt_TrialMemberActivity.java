/*
 * Sets up the dependency-injection component and view-model factory for this activity through
 * Hilt's ActivityComponentManager. The constructor registers a listener for when a context becomes
 * available. componentManager() builds the manager lazily and only once. onCreate and onDestroy
 * tie the saved-state handle holder to the activity's lifetime, so the holder exists only after
 * onCreate has run.
 */
package com.calnonia.yuliyuli.ui.member;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calnonia.yuliyuli.core.activity.BaseCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TrialMemberActivity extends BaseCompatActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that a thread reading it outside the lock in componentManager() sees a fully
    * built manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public SavedStateHandleHolder savedStateHandleHolder;

   public Hilt_TrialMemberActivity() {
      this.addOnContextAvailableListener(new com.calnonia.yuliyuli.ActivityInjector(this, 7));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the unlocked check keeps later calls cheap, and the second check
      // under componentLock stops two threads from each creating a manager.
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
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
      // The holder is read only after super.onCreate. When it reports itself invalid, it is given
      // this activity's default creation extras.
      if (this.savedStateHandleHolder.isInvalid()) {
         this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      // The holder is still null if onCreate never reached its assignment, and then clearing is
      // skipped.
      if (holder != null) {
         holder.clear();
      }
   }
}
