/*
 * Defines the encryption action for the JS bridge. doAction hands the call to the base action's
 * common handling, and needStatRunloop reports false like the other actions in this package.
 */
package com.obratec.ting.android.hybridview.provider.impl.crypto;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptAction extends BaseAction {

	 
	public EncryptAction() {
		super();
	}


	@Override
	public void doAction(IHybridContainer hybridContainer, JSONObject args,
			BaseJsSdkAction.AsyncCallback callback, Component comp,String url) throws JSONException {
		super.doAction(hybridContainer, args, callback, comp,url);
		
	}


	@Override
	public boolean needStatRunloop() {
		return false;
	}
	
}
