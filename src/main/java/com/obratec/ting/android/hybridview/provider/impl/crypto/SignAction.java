/*
 * Computes a signature string for a bridge call. doAction runs the base handling and then
 * cryptoSign, which reads "type" and "data" from the arguments, picks a digest by the upper-cased
 * type and sends the result through the callback. Missing arguments end in a failure response;
 * otherwise a success response is always sent.
 */
package com.obratec.ting.android.hybridview.provider.impl.crypto;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.utils.MD5Tool;

import org.json.JSONException;
import org.json.JSONObject;

public class SignAction extends BaseAction {

	
	public static final String KEY_MD5 = "MD5";
	
	public static final String KEY_SHA = "SHA";
	 
	public SignAction() {
		super();
	}

	private String doMD5Sign(String msg) {
		// getBytes() uses the platform default charset, so for non-ASCII text the digest depends
		// on that encoding.
		return MD5Tool.md5(msg.getBytes());
	}

	public void cryptoSign(JSONObject args, BaseJsSdkAction.AsyncCallback callback) {
		String type = null;
		String data = null;
		try {
			// Upper-casing lets "md5" or "Md5" match KEY_MD5. getString throws when either key is
			// absent, which leads to the fail branch below.
			type = args.getString("type").toUpperCase();
			data = args.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
			callback.callback(NativeResponse.fail());
			return;
		}

		// Defaults to the empty string, which is what the success response carries when no case
		// assigns a value.
		String retStr = "";
		switch (type) {
		case KEY_MD5:
			retStr = doMD5Sign(data);
			break;
		case KEY_SHA:
			break;
		default:
			break;
		}
		// 回调结果
		callback.callback(NativeResponse.success(retStr));
	}

	@Override
	public void doAction(IHybridContainer hybridContainer, JSONObject args,
			BaseJsSdkAction.AsyncCallback callback, Component comp,String url) throws JSONException {
		super.doAction(hybridContainer, args, callback, comp,url);
		cryptoSign(args, callback);
	}


	@Override
	public boolean needStatRunloop() {
		return false;
	}
	
}
