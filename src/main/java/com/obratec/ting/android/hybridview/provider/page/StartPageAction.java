/*
 * Either loads the URL in the current web view or asks the container to start a new page. A new
 * page is started when "target" is "_blank", or when the URL is neither http(s) nor on the host
 * component.xm; otherwise the URL is loaded in place.
 */
package com.obratec.ting.android.hybridview.provider.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * open a new page
 *
 */
public class StartPageAction extends BaseStartPageAction {
	
    private static final String TARGET_BLANK = "_blank";

    @Override
    public void toStartPage(final IHybridContainer hybridContainer,JSONObject data, final BaseJsSdkAction.AsyncCallback callback, Component component, String moduleName){

        boolean targetBlank = TARGET_BLANK.equals(data.optString("target", ""));
        final String surl = data.optString("url", "");

        String overlay = data.optString("overlay", "");
        Uri uri = Uri.parse(surl);
        String scheme = uri.getScheme();
        String urlHost = uri.getHost();
        if(targetBlank || (!( "http".equals(scheme) || "https".equals(scheme) || "component.xm".equals(urlHost)))){
        	final int fullscreen = data.optInt("fullscreen", 0);
        	final String key = data.optString("key", "");

        	final Intent intent = new Intent();
        	intent.setData(Uri.parse(surl));
        	// Fullscreen is true only when the value is exactly 1; a missing value counts as 0.
        	intent.putExtra("fullscreen", fullscreen==1);
        	intent.putExtra("key", key);
        	intent.putExtra("overlay", overlay);
        	String direction = data.optString("direction");
        	// The "direction" extra is added only when it is non-empty, so the new page sees no
        	// extra at all otherwise.
        	if(!TextUtils.isEmpty(direction)){
        		intent.putExtra("direction", direction);
        	}
        	// The response from startPage is passed straight to the JS caller.
        	callback.callback(hybridContainer.startPage(intent));
        }else{
        	hybridContainer.loadPage(surl);
        	// Loading in place reports success at once, without waiting for the page to finish
        	// loading.
        	callback.callback(NativeResponse.success());
        }
    }
}
