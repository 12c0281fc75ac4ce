/*
 * Clears a component's stored cache on a JS SDK request: it resolves the component id from the
 * component and URL, runs the clear on a worker thread, then reports success.
 */
package com.obratec.ting.android.hybridview.provider.localstorage;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.service.CompCacheService;
import com.obratec.ting.android.hybridview.utils.ThreadPool;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearStorageAction extends BaseStorageAction {
	
	@Override
	public void doAction(IHybridContainer hybridContainer, JSONObject args,
			final BaseJsSdkAction.AsyncCallback callback, Component comp,String url) throws JSONException {
		super.doAction(hybridContainer, args, callback, comp,url);

		final String compId = getCompId(comp,url);
		
		// The clear is queued, not awaited, so success may reach the page before the cache is
		// emptied.
		ThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				CompCacheService.getInstance().clear(compId);
			}
		});
		
		// No reply is sent when checkLifecycle returns false or no callback was given.
		if (hybridContainer.checkLifecycle() && callback != null) {
			callback.callback(NativeResponse.success());
		}
	}

}
