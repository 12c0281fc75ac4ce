package com.calnonia.yuliyuli.push.manager;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.w_2;

import com.calnonia.yuliyuli.core.util.log.LogTagNetwork;

import kotlinx.coroutines.c0_2;

public final class PushPermissionResultListener implements ActivityResultCallback {
	public final PushPermissionRequester manager;

	public PushPermissionResultListener(PushPermissionRequester manager) {
		this.manager = manager;
	}

	@Override
	public final void onActivityResult(Object obj) {
		// Unboxing expects a non-null Boolean result; a null result would throw here.
		boolean granted = ((Boolean) obj).booleanValue();
		String s2 = "Push permission result: " + granted;
		LogTagNetwork.INSTANCE.info(s2, false);
		PushPermissionRequester manager = this.manager;
		// Only logging happens inline; the rest of the handling runs in a coroutine started from
		// the requester's activity.
		c0_2.D(w_2.f(manager.activity), null, null, new PushPermissionManager$onCreate$1$1(manager, granted, null), 3);
	}
}
