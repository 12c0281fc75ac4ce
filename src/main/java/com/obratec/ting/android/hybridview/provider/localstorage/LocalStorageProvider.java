/*
 * Registers the four storage method names against their action classes through addAction. It also
 * keeps at most one lifecycle listener, which trims the component cache when the container is
 * destroyed. The listener then clears its own reference, so a later registration can install a
 * fresh one.
 */
package com.obratec.ting.android.hybridview.provider.localstorage;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.IJsSdkContainer;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.provider.ActionProvider;
import com.obratec.ting.android.hybridview.service.CompCacheService;

public class LocalStorageProvider extends ActionProvider {

	private ILifeCycleListener lifeCycleListener;
	
	public LocalStorageProvider() {
		addAction("setStorage", SetStorageAction.class);
		addAction("getStorage", GetStorageAction.class);
		addAction("removeStorage", RemoveStorageAction.class);
		addAction("clearStorage", ClearStorageAction.class);
		
	}
	
	private void registerLifecycleListener(IHybridContainer jsSdkContainer) {
		// The null check keeps this provider from registering a second listener while one is still
		// active.
		if (lifeCycleListener == null) {
			lifeCycleListener = new ILifeCycleListener.DefaultLifeCycleListener(){

				@Override
				public void onDestroy(IJsSdkContainer jsSdkContainer) {
					 CompCacheService.getInstance().trim();
					 lifeCycleListener = null;
				}
				
			};
			jsSdkContainer.registerLifeCycleListener(lifeCycleListener);
		}
	}
	
}
