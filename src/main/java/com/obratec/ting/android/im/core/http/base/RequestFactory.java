/*
 * Builds an OkHttp request builder from a base URL plus query parameters. The parameters are
 * written in sorted key order. The first "q" or "tag_name" value is URL-encoded first, and entries
 * with null values are removed from the caller's map.
 */
package com.obratec.ting.android.im.core.http.base;

import android.util.Log;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Request;

public abstract class RequestFactory {

	/**
	 * params must not be null, because isEmpty is called on it right away. An empty map leaves url
	 * unchanged.
	 */
	public static Request.Builder buildRequest(String url, LinkedHashMap<String, String> params) throws HttpRequestException
	{
		if(!params.isEmpty())
		{
			StringBuilder url2 = PlanetUtils.startBuilder(url, "?");
			for(Map.Entry<String, String> e : params.entrySet()) {
				String key = e.getKey();
				// The break means only the first matching key is encoded. Replacing its value with
				// put on an existing key does not change the map's structure, so iterating while
				// writing is allowed here.
				if((key.equals("q") || key.equals("tag_name")))
				{
					String v;
					try {
						v = URLEncoder.encode(e.getValue(), "UTF-8");
					} catch (UnsupportedEncodingException ee) {
						ee.printStackTrace();
						// A failed encoding leaves a null value, which the loop below then removes
						// from params.
						v = null;
					}
					params.put(key, v);
					break;
				}
			}

			StringBuilder sbStringBuilder = new StringBuilder();
			// Copying into a TreeMap orders the pairs by key. For example, {q:"a b", k:"1"}
			// becomes the query k=1&q=a+b, because URLEncoder turns the space into "+".
			TreeMap<String,String> treeMap = new TreeMap<>();
			treeMap.putAll(params);
			for(Map.Entry<String, String> e : treeMap.entrySet()) {
				if(e.getValue() != null) {
					PlanetUtils.appendFour(sbStringBuilder, e.getKey(), "=", e.getValue(), "&");
				} else {
					if(e.getKey() != null){
						params.remove(e.getKey());
					}
				}
			}

			if (!params.isEmpty()) {
				if (sbStringBuilder.length() > 0) {
					// Each pair ends with "&", so the last character is deleted to drop the
					// trailing separator.
					sbStringBuilder.deleteCharAt(sbStringBuilder.length() - 1);
				}
			}
			url = url2.append(sbStringBuilder.toString()).toString();
		}
		Log.i("url123",url);
		try
		{
			// Request.Builder.url rejects a malformed URL with an exception. That exception is
			// rethrown as HttpRequestException with errorCode 1012 and the original message.
			return new Request.Builder().url(url);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			String msg = ex.getMessage();
			HttpRequestException exception = new HttpRequestException();
			exception.errorCode = 1012;
			exception.errorMessage = msg;
			throw exception;
		}
	}
}
