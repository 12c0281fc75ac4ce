/*
 * Holds the storage logic shared by the bridge's storage actions. A subclass first derives a
 * component id, then calls getItem, setItem or removeItem. Each of these validates the JSON
 * arguments, reads or writes CompCacheService under that key and id, and reports through the
 * callback. Values are kept as UTF-8 byte arrays and decoded back to strings on read. Failures use
 * code 60011 for bad arguments, 30012 for encoding errors and 30013 when the cache rejects a
 * write.
 */
package com.obratec.ting.android.hybridview.provider.localstorage;

import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.service.CompCacheService;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class BaseStorageAction extends BaseAction {

	/**
	 * 获取action存费的组件id
	 * @param comp
	 * @param url
	 * @return
	 */
	public String getCompId(Component comp,String url){
		String compId = "";
		// For http and https pages the URL host scopes the storage, so every page on one host
		// shares keys. Other URLs use the component's id, and with no component the id stays
		// empty. url must be non-null because startsWith is called on it.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			Uri uri = Uri.parse(url);
			compId = uri.getHost();
		}else if (comp != null) {
			compId = comp.getID();
		}
		return compId;
	}
	
	/**
	 * 根据key查询关联的value<br>
	 * 
	 * @param arg
	 *            <br>
	 * key:key <br>
	 */
	public void getItem(JSONObject arg,BaseJsSdkAction.AsyncCallback callback,String compId){

		if (arg == null) {
			callback.callback(NativeResponse.fail(
					60011L, "args is illegal:args is illegal"));
			return;
		}

		JSONObject result = null;
		// With a null default, a missing key yields null, which isEmpty rejects the same way as an
		// empty string.
		String key = arg.optString("key", null);
		if (TextUtils.isEmpty(key)) {
			callback.callback(NativeResponse.fail(60011L, "args is illegal:key is empty"));
			return;
		}

		Object value = CompCacheService.getInstance().get(key,compId);
	
		// A key with no stored entry is reported with the same 60011 code as malformed arguments.
		if (value == null) {
			callback.callback(NativeResponse.fail(60011L, "args is illegal:key is"
					+ "invalid"));
			return;
		}
		
		String valStr;
		try {
			// setItem stores values as byte arrays, so the cast matches, and decoding as UTF-8
			// reverses the encoding used there.
			valStr = new String((byte[]) value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			callback.callback(NativeResponse.fail(
					30012L, "Encoding value failed:"
							+ e.getMessage()));
			return;
		}

		try {
			// result is assigned before any put, so the success payload is this object holding
			// key, value and host rather than the bare string.
			result = new JSONObject();
			result.put("key", key);
			result.put("value", valStr);
			result.put("host", compId);
		} catch (Exception e) {
		}

		callback.callback(NativeResponse.success(result != null?result:valStr));
	}

	
	@Override
	public boolean needStatRunloop() {
		return false;
	}
	
	
	/**
	 * 根据Key移除相应的缓存记录<br>
	 * 
	 * @param arg 参数对象
	 * <br>key:key</br>
	 * */
	public void removeItem(JSONObject arg,BaseJsSdkAction.AsyncCallback callback,String compId) {
		
		if (arg == null) {
			callback.callback(NativeResponse.fail(60011L, "args is illegal:args is illegal"));
			return;
		}
		JSONObject result = null;
		String key = arg.optString("key", null);
		if (TextUtils.isEmpty(key)) {
			callback.callback(NativeResponse.fail(60011L, "args is illegal:key is empty"));
			return;
		}else{
			// The remove call is made whether or not the key existed, and the reply is always
			// success with the host and key echoed.
			CompCacheService.getInstance().remove(key,compId);
			try {
				result = new JSONObject();
				result.put("host",compId);
				result.put("key", key);
			} catch (Exception e) {
			}
			callback.callback(NativeResponse.success(result));
		}
	}

	
	public void setItem(JSONObject arg,BaseJsSdkAction.AsyncCallback callback,String compId) {

		if (arg == null) {
			callback.callback(NativeResponse.fail(60011L, "args is illeg:alarges is null"));
			return;
		}

		String key = arg.optString("key", null);
		String value = arg.optString("value", null);

		if (TextUtils.isEmpty(key)) {
			callback.callback(NativeResponse.fail(60011L, "args is illegal:key is empty"));
			return;
		}
		// Empty values are rejected, so an empty string can never be stored.
		if (TextUtils.isEmpty(value)) {
			callback.callback(NativeResponse.fail(60011L, "args is illegal:value is empty"));
			return;
		}

		try {
			byte[] valArr = value.getBytes("UTF-8");//存入转为utf-8编码
			
			// The current time is stored with the entry, and put's boolean result decides between
			// success and failure code 30013.
			if (CompCacheService.getInstance().put(key,compId, valArr, System.currentTimeMillis())) {
				callback.callback(NativeResponse.success());
			} else {
				callback.callback(NativeResponse.fail(30013L, "cache faile"
						+ "d!"));
			}
		
		} catch (UnsupportedEncodingException e) {
			callback.callback(NativeResponse.fail(30012L, "Encoding val"
					+ "ue failed:" + e.getMessage()));
		}
	}

}
