/*
 * Always starts a new page for the request's url, whatever its scheme. The fullscreen, key and
 * overlay values go in as intent extras. The result reaches the JS caller only when the container
 * invokes the PageCallback, not when the page is started. Unlike StartPageAction, it ignores
 * "target" and "direction".
 */
package com.obratec.ting.android.hybridview.provider.page;

import android.content.Intent;
import android.net.Uri;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * open a new page for result 
 *
 */
public class StartPageForResultAction extends BaseStartPageAction {

    @Override
    public void toStartPage(final IHybridContainer hybridContradai, JSONObject data, final BaseJsSdkAction.AsyncCallback callback, Component component, String moduleName) {
        // Wraps the JS callback, so the container's response is forwarded to the caller unchanged.
        IHybridContainer.PageCallback ArchiveActionBase=new IHybridContainer.PageCallback() {
            @Override
            public int callback(NativeResponse response) {
                callback.callback(response);
                return 0;
            }
        };
        String overlay = data.optString("overlay", "");
        final int fullscreen = data.optInt("fullscreen", 0);
        final String key = data.optString("key", "");
        String surl = data.optString("url", "");
        final Intent intent = new Intent();
        // Fullscreen is true only when the value is exactly 1.
        intent.putExtra("fullscreen", fullscreen==1);
        intent.putExtra("key", key);
        intent.putExtra("overlay", overlay);
        intent.setData(Uri.parse(surl));
        // No callback is sent here; the caller is answered only through the PageCallback above.
        hybridContradai.startPageForResult(intent, ArchiveActionBase);
    }
}
