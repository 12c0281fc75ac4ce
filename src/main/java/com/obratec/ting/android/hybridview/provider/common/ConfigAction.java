/*
 * Handles a page's config request for the JS SDK bridge. doAction wipes the container's previously
 * verified API list and picks the URL to verify. startConfig then checks appId and apiList, and
 * either stores them directly for internal URLs or passes them to JsSdkConfigManager for cached or
 * server-side authorization. The page learns the result only through the AsyncCallback, while
 * reset and onDestroy clear or drop the per-container state held by JsApiVerifier.
 */
package com.obratec.ting.android.hybridview.provider.common;

import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.IJsSdkContainer;
import com.obratec.ting.android.hybridview.JsSdkCoreManager;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.model.ConfigArgs;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * jssdk config校验功能
 *
 */
public class ConfigAction extends BaseJsSdkAction {

    public static final String ACTION_ARGS_APP_ID = "appId";
    public static final String ACTION_ARGS_API_LIST = "apiList";
    public static final String ACTION_ARGS_SIGNATURE = "signature";
    public static final String ACTION_ARGS_TIMESTAMP = "timestamp";
    public static final String ACTION_ARGS_NONCE = "nonce";

    @Override
    public void doAction(IJsSdkContainer webView, JSONObject object, AsyncCallback callback, String domain) throws JSONException {
        super.doAction(webView, object, callback, domain);
        // Clearing first means APIs granted by an earlier config stop passing until this config
        // succeeds; true records a CONFIG_AGAIN entry in the operation history.
        JsApiVerifier.getInstance().clearVerifiedApiList(webView, true);
        JsSdkCoreManager.getInstance().getIJsVerifyConfig().onConfigStart(webView);
        String uri = object.optString("uri");
        // The page-supplied uri is kept only when its host matches domain; a missing value, the
        // literal text "null" or a different host falls back to domain, so verification always
        // uses a URL on the domain's host.
        if (TextUtils.isEmpty(uri) || "null".equals(uri) || !isSameHost(uri, domain)) {
            uri = domain;
        }
        startConfig(webView, object, callback, uri);
    }

    private static boolean isSameHost(String url, String other) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(other)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String otherHost = Uri.parse(other).getHost();
        return !TextUtils.isEmpty(host) && host.equalsIgnoreCase(otherHost);
    }

    private void startConfig(IJsSdkContainer webView, JSONObject config, AsyncCallback callback, String url) {
        String appId = config.optString(ACTION_ARGS_APP_ID);
        if (TextUtils.isEmpty(appId)) {
            callback.callback(NativeResponse.fail(402L, "appId is required"));
            return;
        }

        JSONArray apiList = config.optJSONArray(ACTION_ARGS_API_LIST);
        if (apiList == null || apiList.length() == 0) {
            callback.callback(NativeResponse.fail(402L, "apiList is required"));
            return;
        }
        // An apiList of ["device.getInfo","share.open"] becomes "device.getInfo,share.open", the
        // comma-joined form that JsApiVerifier later splits to check each call.
        String jsAppList = jsonArrayToString(apiList);
        if (TextUtils.isEmpty(jsAppList)) {
            callback.callback(NativeResponse.fail(402L, "jsAppList is required"));
            return;
        }

        // URLs the network adapter treats as internal skip the cache and server checks: the list
        // is stored under the URL's saved key and success is returned at once.
        if (JsSdkCoreManager.getInstance().getIJsSdkNetworkAdapter().isInternalUrl(webView, url)) {
            String key = JsSdkCoreManager.getInstance().getIJsVerifyConfig().getSavedKeyFromUrl(webView, url);
            JsSdkConfigManager.getInstance().setAppListToWebView(webView, key, appId, jsAppList);
            callback.callback(NativeResponse.success());
            return;
        }

        ConfigArgs args = new ConfigArgs();
        args.appKey = appId;
        args.jsApiList = jsAppList;
        args.domain = url;
        try {
            args.signature = config.optString(ACTION_ARGS_SIGNATURE);
            args.timestamp = config.optLong(ACTION_ARGS_TIMESTAMP);
            args.nonce = config.optString(ACTION_ARGS_NONCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Signature, timestamp and nonce are read with opt getters, so absent fields arrive as
        // empty strings or 0 and are left for the cache or server check to judge.
        JsSdkConfigManager.getInstance().checkAuthorized(webView, url, args, callback);
    }

    /**
     * JsArray to String.
     * @param jsonArray jsonArray
     * @return string
     */
    private String jsonArrayToString(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return "";
        }
        List<String> arr = new ArrayList();
        int i = 0;
        while (i < jsonArray.length()) {
            // optString turns non-string elements such as numbers into their text form.
            Object obj = jsonArray.optString(i);
            arr.add(String.valueOf(obj));
            i++;
        }
        return TextUtils.join(",", arr);
    }

    @Override
    public void reset(IJsSdkContainer webView) {
        if (webView != null) {
            // false records CONFIG_RESET; the verifier keeps the container's now-empty map
            // registered rather than removing it.
            JsApiVerifier.getInstance().clearVerifiedApiList(webView, false);
        }
        JsSdkCoreManager.getInstance().getIJsVerifyConfig().onConfigReset(webView);
        super.reset(webView);
    }

    @Override
    public void onDestroy(IJsSdkContainer webView) {
        if (webView != null) {
            // Drops both the verified lists and the operation history for this container.
            JsApiVerifier.getInstance().removeApiContainer(webView);
        }
        super.onDestroy(webView);
    }

}
