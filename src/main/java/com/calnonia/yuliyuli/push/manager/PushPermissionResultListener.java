/*
 * Receives the boolean result of a push-permission request, logs it, and hands it to a coroutine
 * launched on the requesting activity's lifecycle scope.
 */
package com.calnonia.yuliyuli.push.manager;

import androidx.activity.result.ActivityResultCallback;

import com.calnonia.yuliyuli.core.util.log.LogTagNetwork;


public final class PushPermissionResultListener implements ActivityResultCallback {
	public final PushPermissionRequester manager;

	public PushPermissionResultListener(PushPermissionRequester manager) {
		this.manager = manager;
	}

	@Override
	public final void onActivityResult(Object obj) {
		// The result object must be a non-null Boolean; anything else throws here, before logging.
		boolean granted = ((Boolean) obj).booleanValue();
		String s2 = "Push permission result: " + granted;
		LogTagNetwork.INSTANCE.info(s2, false);
		PushPermissionRequester manager = this.manager;
		// Launching on the activity's lifecycle scope cancels the work when that activity is
		// destroyed.
		kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(manager.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PushPermissionManager$onCreate$1$1(manager, granted, null));
	}
}
