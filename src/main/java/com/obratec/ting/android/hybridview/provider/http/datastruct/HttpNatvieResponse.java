/*
 * Extends the bridge response with an HTTP status code, which every constructor stores beside the
 * base code, message and payload. Both insertExt overloads write that code as "_httpCode" into
 * whichever JSON form is being built. Scripts therefore see the transport status next to the
 * bridge result, and setStatusCode can change it before serialisation.
 */
package com.obratec.ting.android.hybridview.provider.http.datastruct;

import com.obratec.ting.android.hybridview.JsonStrBuilder;
import com.obratec.ting.android.hybridview.NativeResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpNatvieResponse extends NativeResponse {

	private int mStatusCode ;
	
	
	public HttpNatvieResponse(long code, int httpCode,String message) {
		super(code, message);
		mStatusCode = httpCode;
	}
	
	public HttpNatvieResponse(long code, int httpCode, String reason,Object result) {
		super(code, reason, result);
		mStatusCode = httpCode;
	}

	public HttpNatvieResponse(long code, int httpCode, String reason,Object data , int ext){
		super(code, reason, data, ext);
		mStatusCode = httpCode;
	}

	
	@Override
	public void insertExt(JSONObject obj) {
		if (null != obj) {
			// A JSONException from put is caught and dropped, so the object just lacks "_httpCode"
			// instead of the whole response failing.
			try {
				obj.put("_httpCode", mStatusCode);
			} catch (JSONException e) {
			}
		}
	}

	@Override
	public void insertExt(JsonStrBuilder.ObjBuilder objBuilder){
		if(null != objBuilder){
			objBuilder.put("_httpCode",mStatusCode);
		}
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	
	public void setStatusCode(int mStatusCode) {
		this.mStatusCode = mStatusCode;
	}

	
}
