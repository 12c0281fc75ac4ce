/*
 * Sends the query parameters of the URL loaded in the container's web view back to the JS caller
 * as a JSON object string. The encoded query is split on "&" and each part on "=". Each value is
 * URL-decoded as UTF-8, while keys stay in their encoded form.
 */
package com.obratec.ting.android.hybridview.provider.page;

import android.net.Uri;
import android.util.Log;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get data from url
 *
 */
public class GetDataAction extends BaseAction{
    private static final String TAG = "GetDataAction";
    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(IHybridContainer hybridContainer, JSONObject data, BaseJsSdkAction.AsyncCallback callback, Component component, String moduleName)
            throws JSONException {
        // A null container or a failed lifecycle check returns without ever calling the callback,
        // and the base action is not run.
        if(hybridContainer == null || !hybridContainer.checkLifecycle()){
            return;
        }
        String url = hybridContainer.getWebViewLoadedUrl();

        try {
            Uri uri = Uri.parse(url);
            // Stays null when the URL has no query, so success then carries null.
            String strData = null;
            if(uri != null){
                String encodedQuery = uri.getEncodedQuery();
                if(encodedQuery != null){
                    // For example, the query "x=1&y=a%20b" gives {"x":"1","y":"a b"}. Parts that
                    // do not split into exactly two pieces, such as "flag" or "a=b=c", are
                    // skipped.
                    String[] params = encodedQuery.split("&");
                    if(params != null && params.length > 0){
                        JSONObject arrys = new JSONObject();
                        for(int i = 0 ;i < params.length;i++){
                            String[] itemKeyValue = params[i].split("=");
                            if(itemKeyValue.length == 2) arrys.put(itemKeyValue[0],URLDecoder.decode(itemKeyValue[1],"UTF-8"));
                        }
                        strData = arrys.toString();
                    }
                }
            }
            callback.callback(NativeResponse.success(strData));

        } catch (Exception e) {
            // On any exception, such as a failed decode, the error is only logged and the callback
            // is not called.
            Log.e(TAG,e.getMessage());
        }
        // The base action runs after the query is read, whether or not an exception was caught.
        super.doAction(hybridContainer, data, callback, component, moduleName);
    }
}
