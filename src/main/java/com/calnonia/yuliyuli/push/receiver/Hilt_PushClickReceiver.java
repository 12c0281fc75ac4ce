/*
 * Injects the receiver's PushRouter on its first broadcast, taking it from the application-level
 * component; later broadcasts pass straight through.
 */
package com.calnonia.yuliyuli.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnonia.yuliyuli.ApplicationComponentImpl;
import com.calnonia.yuliyuli.push.router.PushRouter;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_PushClickReceiver extends BroadcastReceiver {
	/**
	 * Volatile so the unlocked first check sees a true written by another thread once injection
	 * has finished.
	 */
	public volatile boolean injected = false;
	public final Object componentManagerLock = new Object();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!injected) {
			// Double-checked: the second test stops two concurrent first broadcasts from both
			// injecting.
			synchronized (componentManagerLock) {
				if (!injected) {
					PushClickReceiverEntryPoint entryPoint = (PushClickReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);
					PushClickReceiver receiver = (PushClickReceiver) UnsafeCasts.unsafeCast(this);
					ApplicationComponentImpl appComponent = (ApplicationComponentImpl) entryPoint;
					receiver.pushRouter = (PushRouter) appComponent.pushRouter.get();
					injected = true;
				}
			}
			// Both branches return with no further work, so this method only performs injection.
			return;
		} else
			return;
	}
}
