/*
 * Returns the host of a URL, an empty string for null or empty input, and the input itself when no
 * host parses.
 */
package com.obratec.ting.android.hybridview.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtil {
	public static String getDomainFromUrl(String url){
		if(TextUtils.isEmpty(url)){
			return "";
		}
		Uri uri = Uri.parse(url);
		if(uri!=null){
			String domian = uri.getHost();
			return domian != null ? domian : url;
		}
		return url;
	}
}
