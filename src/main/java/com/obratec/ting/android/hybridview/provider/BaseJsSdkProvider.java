/*
 * Runs JavaScript API calls for a provider after checking that the page is authorized, and reports
 * the outcome of each call. exec takes the page URL from the container's WebView, then startAction
 * verifies the API, looks up the action and runs it with a wrapping callback. The wrapper passes
 * real responses to the caller, hides StatisticsResponse objects, and uploads timing for the first
 * response of either kind. A rejected call gets a 401 failure, and an action error is posted to
 * the network adapter before it is rethrown.
 */
package com.obratec.ting.android.hybridview.provider;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.IJsSdkContainer;
import com.obratec.ting.android.hybridview.JsSdkCoreManager;
import com.obratec.ting.android.hybridview.JsSdkEnv;
import com.obratec.ting.android.hybridview.JsSdkLogger;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.exceptions.ActionNotExistException;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction.AsyncCallback;
import com.obratec.ting.android.hybridview.provider.common.JsApiVerifier;

import org.json.JSONObject;

public abstract class BaseJsSdkProvider extends ActionProvider {

    private static final String TAG = "BaseJsSdkProvider";


    @SuppressWarnings("Duplicates")
	private String getFunctionName(String service, String action) {
        // For example, service common and action config give common.config.
        return service + "." + action;
    }

    private String getVerifyFailUploadString(IJsSdkContainer iJsSdkWebView, String baseUrl, String savedUrl, String service, String action) {
        StringBuilder sb = new StringBuilder();
        sb.append("url=");
        sb.append(baseUrl);
        sb.append(",savedUrl=");
        // The savedUrl label carries the verifier's configured URL, while checkUrl carries the key
        // derived from the current page.
        sb.append(JsApiVerifier.getInstance().getConfigUrl(iJsSdkWebView));
        sb.append(",checkUrl=");
        sb.append(savedUrl);
        sb.append(",api=");
        sb.append(service).append(".").append(action);
        sb.append(",optRecord=");
        sb.append(JsApiVerifier.getInstance().getOptRecordString(iJsSdkWebView));
        return sb.toString();
    }

    private void startAction(IJsSdkContainer container,
                             final String action,
                             JSONObject args,
                             final AsyncCallback callback,
                             final long startTime,
                             final String service,
                             final String baseUrl) throws Throwable {
        String savedUrl = JsSdkCoreManager.getInstance().getIJsVerifyConfig().getSavedKeyFromUrl(container, baseUrl);
        if (!verifyTheApi(container, action, savedUrl, callback, startTime, service, baseUrl)) {
            return;
        }


        final String appId;
        // service is the real name with the oxm_ prefix removed. Only the common.config call takes
        // its app id from the arguments; other calls resolve it later from the verifier.
        if ("common".equals(service) && "config".equals(action)) {
            appId = args.optString("appId");
        } else {
            appId = "";
        }

        BaseJsSdkAction jsSdkAction = getAction(action);
        if (jsSdkAction == null) {
            throw new ActionNotExistException(providerName, action);
        }

        final String finalSavedUrl = savedUrl;
        // A one-element array serves as a holder the anonymous callback can write to, so the
        // upload happens once even if the action replies several times.
        final NativeResponse[] backNativeResponse = new NativeResponse[1];
        try {
            jsSdkAction.doAction(container, args, new AsyncCallback() {
                @Override
                public void doCallback(NativeResponse nativeResponse) {
                    if (!StatisticsResponse.isStatisticsResponse(nativeResponse)) {
                        callback.callback(nativeResponse);
                    }
					if (backNativeResponse[0] == null) {
                        backNativeResponse[0] = nativeResponse;
                        uploadStaticInfo(nativeResponse, container, appId, service, action, startTime, baseUrl, finalSavedUrl);
                    }
                }
            }, baseUrl);
        } catch (Throwable e) {
            StringBuilder sb = new StringBuilder();
            sb.append("action[").append(service).append(".").append(action).append("]");
            sb.append(", ");
            sb.append("Error ");
            sb.append(e.toString());
            // Only exceptions thrown synchronously by doAction reach here; failures reported
            // through the callback do not.
            JsSdkCoreManager.getInstance().getIJsSdkNetworkAdapter().postJsSdkActionError("JSSDK", sb.toString());
            throw e;
        }

    }

    private void uploadStaticInfo(NativeResponse response, IJsSdkContainer container, String appId, String service, String action, long startTime, String baseUrl, String savedUrl) {
        String realAppId = TextUtils.isEmpty(appId) ? JsApiVerifier.getInstance().getVerifiedAppKey(container, savedUrl) : appId;
        String funcName = getFunctionName(service, action);
        // Time elapsed since exec was entered; for example, a start of 1000 and a current time of
        // 1250 give 250 ms.
        long duration = System.currentTimeMillis() - startTime;
        JsSdkLogger.i(TAG, "appId " + realAppId + " url " + baseUrl + " function " + funcName + " nativeResponse " + (response != null ? response.toString() : null));
        // The log line is written in every build; the upload is skipped in debug builds.
        if (!JsSdkEnv.isDebug()) {
            JsSdkCoreManager.getInstance().getIJsSdkNetworkAdapter().doStaticUpload(container, realAppId, baseUrl, funcName, duration, response);
        }
    }

    private boolean verifyTheApi(IJsSdkContainer container, String action, String savedUrl, AsyncCallback callback, long startTime, String service, String baseUrl) {
        if (JsApiVerifier.getInstance().verifyTheApi(container, savedUrl, service, action)) {
            return true;
        }

        // With provider oxm_common and action config, the message reads jsApi common.config not
        // authorized.
        NativeResponse nativeResponse = NativeResponse.fail(401L, "jsApi " + getRealProviderName() + "." + action + " not authorized");
        callback.callback(nativeResponse);
        // Without a config in the WebView, the rejection goes only to the page. With a config, a
        // matching saved URL is uploaded as a normal statistic and a non-matching one is posted as
        // a JSSDK_CONFIG error.
        if (JsApiVerifier.getInstance().hasConfigInWebView(container)) {
            if (JsApiVerifier.getInstance().containsConfigUrl(container, savedUrl)) {
                uploadStaticInfo(nativeResponse, container, "", service, action, startTime, baseUrl, savedUrl);
            } else {
                JsSdkCoreManager.getInstance().getIJsSdkNetworkAdapter().postJsSdkActionError("JSSDK_CONFIG",
                        this.getVerifyFailUploadString(container, baseUrl, savedUrl, service, action));
            }
        }
        return false;
    }

    @Override
    public void exec(IJsSdkContainer container, String action, JSONObject jsonArgs, String baseUrl, AsyncCallback callback)
            throws Throwable {
        // The baseUrl argument is not passed on; the URL read from the WebView at call time is
        // used for verification and statistics.
        startAction(container, action, jsonArgs, callback, System.currentTimeMillis(), getRealProviderName(), container.getWebView().getUrl());

    }

    public String getRealProviderName() {
        String providerName = getProviderName();
        // Strips the prefix added at registration, so oxm_common becomes common; a null name
        // yields an empty string.
        if (providerName != null && providerName.startsWith("oxm_")) {
            return providerName.substring(4);
        }
        return providerName != null ? providerName : "";
    }
}
