/*
 * Decides whether a config request is authorized, answering from a time-limited cache when it can
 * and otherwise asking the server through the network adapter. checkAuthorized validates the URL
 * and its host, isCacheValid checks the cache, and checkAuthorizedFromServer handles the reply.
 * Each success path stores the appId and API list in JsApiVerifier through setAppListToWebView and
 * reports success to the AsyncCallback. Only results the server confirms are written to the cache,
 * which is keyed by the saved URL key, appId and API list joined together.
 */
package com.obratec.ting.android.hybridview.provider.common;

import android.net.Uri;
import android.text.TextUtils;


import com.obratec.ting.android.hybridview.IJsSdkCallback;
import com.obratec.ting.android.hybridview.IJsSdkContainer;
import com.obratec.ting.android.hybridview.JsSdkCoreManager;
import com.obratec.ting.android.hybridview.JsSdkLogger;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.model.AuthorizedResult;
import com.obratec.ting.android.hybridview.model.ConfigArgs;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验配置信息
 *
 */
public class JsSdkConfigManager {
    private static final String TAG = "JsSdkConfigManager";
    /**
     * 当前使用的最大缓存个数
     */
    public static final int CACHE_MAX_COUNT = 30;

    /**
     * SingleTon
     */
    public static class InnerHolder {
        private static JsSdkConfigManager sInstance = new JsSdkConfigManager();

        private InnerHolder() {
        }
    }

    public static JsSdkConfigManager getInstance() {
        return InnerHolder.sInstance;
    }

    /**
     * Maps each cache key to the time in milliseconds when the server last confirmed it;
     * LinkedHashMap keeps insertion order, which saveCache uses to find the oldest entry.
     */
    private Map<String, Long> mCacheAuthorizedResult;

    private JsSdkConfigManager() {
        mCacheAuthorizedResult = new LinkedHashMap<>();
    }

    /**
     * 仅在校验成功后调用，缓存校验时间，超出最大个数时移除最早的一条
     *
     * @param origin        originstring
     * @param appId         appId
     * @param configApiList configApiList
     */
    private void saveCache(String origin, String appId, String configApiList) {
        // The parts are joined with no separator, so "k" + "app1" + "a.b" gives "kapp1a.b";
        // isCacheValid builds the same string from the same inputs.
        String key = (origin + appId + configApiList);
        mCacheAuthorizedResult.put(key, System.currentTimeMillis());
        if (mCacheAuthorizedResult.size() > CACHE_MAX_COUNT) {
            // Saving an existing key again updates its time but not its position, so eviction
            // follows first insertion, not the latest refresh.
            String firstKey = (String) mCacheAuthorizedResult.keySet().toArray()[0];
            mCacheAuthorizedResult.remove(firstKey);
        }
    }

    /**
     * 判断是否是合法url并继续走校验流程
     *
     * @param webView          webView
     * @param url              url
     * @param args             args
     * @param asyncCallBack    asyncCallBack
     */
    public void checkAuthorized(final IJsSdkContainer webView,
                                final String url,
                                final ConfigArgs args,
                                final BaseJsSdkAction.AsyncCallback asyncCallBack) {
        if (TextUtils.isEmpty(url)) {
            asyncCallBack.callback(NativeResponse.fail(402L,
                    "get url error " + url));
            return;
        }
        // A URL without a host, such as a bare path, fails here before any cache or server lookup.
        String domain = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(domain)) {
            asyncCallBack.callback(NativeResponse.fail(402L,
                    "get domain error " + url));
            return;
        }
        String key = JsSdkCoreManager.getInstance().getIJsVerifyConfig().getSavedKeyFromUrl(webView, url);
        // The key comes from the same getSavedKeyFromUrl call that onSuccess uses, so a result
        // cached there is found here.
        if (isCacheValid(key, args.appKey, args.jsApiList)) {
            // 缓存有效，直接返回成功
            asyncCallBack.callback(NativeResponse.success());
            // 找到对应的key存入webView 用来做快速校验
            setAppListToWebView(webView, key, args.appKey, args.jsApiList);
            return;
        }
        checkAuthorizedFromServer(webView, url, args, asyncCallBack);
    }

    private boolean isCacheValid(String key, String appId, String configApiList) {
        String cacheKey = (key + appId + configApiList);
        Long lastTime = mCacheAuthorizedResult.get(cacheKey);
        // An entry is valid while its age is within getUrlVerifyCacheTime, compared in
        // milliseconds. With a cache time of 60000, an entry saved 30000 ms ago passes and one
        // saved 61000 ms ago does not; expired entries stay in the map.
        return lastTime != null
                && System.currentTimeMillis() - lastTime <=
                JsSdkCoreManager.getInstance().getIJsVerifyConfig().getUrlVerifyCacheTime();

    }

    private void checkAuthorizedFromServer(final IJsSdkContainer webView,
                                           final String url,
                                           final ConfigArgs args,
                                           final BaseJsSdkAction.AsyncCallback asyncCallBack) {
        // 向server请求是否有权限检验自己的appID
        JsSdkCoreManager.getInstance().getIJsSdkNetworkAdapter().requestCheckJsSdkApiList(args, new IJsSdkCallback<AuthorizedResult>() {
            @Override
            public void onSuccess(AuthorizedResult result) {
                if (result != null) {
                    if (result.ret == 0) {
                        // 成功结果可以做缓存
                        String key = JsSdkCoreManager.getInstance().getIJsVerifyConfig().getSavedKeyFromUrl(webView, url);
                        saveCache(key, args.appKey, args.jsApiList);
                        // 找到对应的key存入webView 并缓存数据用来做快速校验
                        setAppListToWebView(webView, key, args.appKey, args.jsApiList);
                        asyncCallBack.callback(NativeResponse.success());
                    } else {
                        // A non-zero ret is not cached, so the next config with the same values
                        // asks the server again.
                        callBackFail(asyncCallBack, result);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                JsSdkLogger.e(TAG, "getCheckJsApiHost onError " + errorCode + " " + errorMsg);
                JSONObject json = new JSONObject();
                try {
                    // The adapter's code and message go into the response data as ret and msg,
                    // while the response itself uses code -1.
                    json.put("ret", errorCode);
                    json.put("msg", errorMsg);
                    asyncCallBack.callback(NativeResponse.fail(
                            -1L,
                            " verify failed code:" + errorCode + " msg : " + errorMsg,
                            json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void callBackFail(BaseJsSdkAction.AsyncCallback asyncCallBack, AuthorizedResult result) {
        // The server's own ret and msg become the failure code and message the page sees.
        asyncCallBack.callback(NativeResponse.fail(result.ret, result.msg));
    }

    /**
     * 将校验成功的webView使用的appID和configApiList存入webView,后续JsApi调用用来校验权限时使用查询使用
     *
     * @param appId
     * @param configApiList
     */
    public void setAppListToWebView(IJsSdkContainer webView, String key,
                                    String appId, String configApiList) {
        // A null container is skipped, so nothing is stored for it.
        if (webView != null) {
            JsApiVerifier.getInstance().setVerifiedApiList(webView, key, appId, configApiList);
        }
    }
}
