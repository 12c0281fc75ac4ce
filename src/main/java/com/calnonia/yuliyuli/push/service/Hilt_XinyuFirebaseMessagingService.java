/*
 * Base for the messaging service that builds its service component lazily and fills pushRepository
 * and notificationHelper during onCreate. generatedComponent() delegates to the single manager,
 * and onCreate casts that component to reach the singleton implementation holding both providers.
 */
package com.calnonia.yuliyuli.push.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.calnonia.yuliyuli.ApplicationComponentImpl;
import com.calnonia.yuliyuli.ServiceComponentImpl;
import com.calnonia.yuliyuli.push.data.repository.PushRepository;
import com.calnonia.yuliyuli.push.notification.PushNotificationHelper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_XinyuFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
	public volatile ServiceComponentManager serviceComponentManager;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;

	@Override
	public final ServiceComponentManager componentManager() {
		// Double-checked creation: the volatile field lets later calls skip the lock, and the
		// inner test prevents a second manager when two threads race.
		if (serviceComponentManager == null) {
			Object obj;
			obj = componentManagerLock;

			synchronized (obj) {
				if (serviceComponentManager == null)
					serviceComponentManager = new ServiceComponentManager(this);

			}
		}

		return serviceComponentManager;
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public final void onCreate() {
		if (!injected) {
			// Set before injecting, so a repeated onCreate on this instance does not fetch the
			// dependencies again.
			injected = true;
			XinyuFirebaseMessagingServiceEntryPoint entryPoint = (XinyuFirebaseMessagingServiceEntryPoint) generatedComponent();
			XinyuFirebaseMessagingService service = (XinyuFirebaseMessagingService) UnsafeCasts.unsafeCast(this);
			ApplicationComponentImpl appComponent = ((ServiceComponentImpl) entryPoint).singletonImpl;
			service.pushRepository = (PushRepository) appComponent.pushRepository.get();
			service.notificationHelper = (PushNotificationHelper) appComponent.pushNotificationHelper.get();
		}

		// Runs after injection, so both fields are already set when the parent service starts.
		super.onCreate();
	}
}
