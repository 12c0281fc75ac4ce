/*
 * Passes the request's "data" string to the container through postMessage and reports success.
 * Nothing happens when the container is null or fails its lifecycle check, and the callback is
 * then never called. A missing "data" field is sent as an empty string.
 */
package com.obratec.ting.android.hybridview.provider.page;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * post message to the started page 
 *
 */
public class PostMessageAction extends BaseAction{

	@Override
	public void doAction(IHybridContainer hybridContainer, JSONObject data, BaseJsSdkAction.AsyncCallback callback, Component component, String moduleName)
			throws JSONException {
		if(hybridContainer != null && hybridContainer.checkLifecycle()){
			// The base action runs before the message is posted.
			super.doAction(hybridContainer, data, callback, component, moduleName);
			String msg = data.optString("data", "");
			hybridContainer.postMessage(msg);
			// A null callback is allowed; the message is still posted.
			if (callback != null) {
				callback.callback(NativeResponse.success());
			}
		}
	}

	@Override
	public boolean needStatRunloop() {
		return false;
	}
}
