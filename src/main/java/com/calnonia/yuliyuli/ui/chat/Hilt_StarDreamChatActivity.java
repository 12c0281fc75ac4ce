/*
 * Base for the StarDream chat activity, set up like the chat activity but registering a
 * ChatHiltInjector of kind 1. It lazily builds one component manager and routes default view-model
 * creation through Hilt's factory. It attaches the saved-state holder after super.onCreate and
 * clears it on destroy.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_StarDreamChatActivity extends BaseChatActivity implements GeneratedComponentManagerHolder {
	public SavedStateHandleHolder savedStateHandleHolder;
	public volatile ActivityComponentManager activityComponentManager;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;

	public Hilt_StarDreamChatActivity() {
		addOnContextAvailableListener(new ChatHiltInjector(this, 1));
	}

	@Override
	public final ActivityComponentManager componentManager() {
		// Double-checked creation under componentManagerLock; the volatile field makes the
		// unlocked check see a fully built manager.
		if (activityComponentManager == null) {
			Object obj;
			obj = componentManagerLock;

			synchronized (obj) {
				if (activityComponentManager == null)
					activityComponentManager = new ActivityComponentManager(this);

			}
		}

		return activityComponentManager;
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
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched only after super.onCreate, once the component manager can supply it; missing
		// extras are filled from the default creation extras.
		savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
		if (savedStateHandleHolder.isInvalid())
			savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// A null holder means onCreate did not get this far, so clearing is skipped.
		SavedStateHandleHolder holder = savedStateHandleHolder;
		if (holder != null)
			holder.clear();
	}
}
