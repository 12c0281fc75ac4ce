/*
 * Tells the container that page scripts are ready. After the base handling, the action sets the
 * container's JS-ready flag when a container is present and always answers with a success
 * response. It also reports that no stat run loop is needed.
 */
package com.obratec.ting.android.hybridview.provider.env;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

public class JsReadyAction extends BaseAction {

	@Override
	public void doAction(IHybridContainer hybridContainer, JSONObject args,
			BaseJsSdkAction.AsyncCallback callback, Component comp,String url)
					throws JSONException {
		super.doAction(hybridContainer, args, callback, comp,url);
		if (hybridContainer != null) {
			hybridContainer.setJsReady();
		}
		// A null container only skips the flag, so the script still gets its success reply.
		callback.callback(NativeResponse.success());
	}
	
	@Override
	public boolean needStatRunloop() {
		return false;
	}

}
