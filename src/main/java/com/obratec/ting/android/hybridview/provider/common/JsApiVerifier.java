/*
 * Holds, per web container, the JS SDK APIs that a successful config granted and a timestamped
 * history of config operations. Each container maps a key (the saved key for the config URL) to a
 * pair of appId and comma-joined API list. setVerifiedApiList fills that map, verifyTheApi and
 * verifyTheApiSkipUrl read it on each call, and clearVerifiedApiList and removeApiContainer empty
 * or drop it. One shared instance is reached through getInstance, and its maps are plain
 * collections with no locking.
 */
package com.obratec.ting.android.hybridview.provider.common;

import android.text.TextUtils;
import android.util.Pair;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;
import com.obratec.ting.android.hybridview.IJsSdkContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Api verifier
 *
 */
public class JsApiVerifier {

    /**
     * Operation labels written by saveOptString: CONFIG_AGAIN when a new config starts,
     * CONFIG_RESET on reset, CONFIG_SUCCESS when a list is stored.
     */
    public static final String API_VERIFY_CONFIG_AGAIN = "CONFIG_AGAIN";
    public static final String API_VERIFY_CONFIG_RESET = "CONFIG_RESET";
    public static final String API_VERIFY_CONFIG_SUCCESS = "CONFIG_SUCCESS";

    private JsApiVerifier() {
        // The WeakHashMap lets a container's entry go once the container is no longer strongly
        // referenced elsewhere; the record HashMap keeps its keys until removeApiContainer removes
        // them.
        mVerifiedMap = new WeakHashMap();
        this.mOptRecordMap = new HashMap();

    }

    /**
     * Per container: key to a Pair of (appId, comma-joined API list such as
     * "device.getInfo,share.open").
     */
    private WeakHashMap<IJsSdkContainer, Map<String, Pair<String, String>>> mVerifiedMap;
    private Map<IJsSdkContainer, List<String>> mOptRecordMap;

    /**
     * 初始化单例
     */
    public static class InnerHolder {
        /**
         * Created when InnerHolder is first loaded, on the first getInstance call; class
         * initialization runs it once.
         */
        private static JsApiVerifier sInstance = new JsApiVerifier();

        private InnerHolder() {
        }
    }

    public static JsApiVerifier getInstance() {
        return InnerHolder.sInstance;
    }

    /**
     * 存储operation
     *
     * @param webView
     * @param opt
     */
    private void saveOptString(IJsSdkContainer webView, String opt) {
        List<String> opts = mOptRecordMap.get(webView);
        if (opts == null) {
            opts = new ArrayList<>();
            mOptRecordMap.put(webView, opts);
        }
        // Each record ends with the current time in milliseconds, so getOptRecordString shows the
        // order and timing of config steps, for example CONFIG_AGAIN followed by CONFIG_SUCCESS.
        opts.add(PlanetUtils.startBuilder(opt, " at ").append(System.currentTimeMillis()).toString());
    }

    /**
     * 获取以逗号连接的操作记录
     */
    public String getOptRecordString(IJsSdkContainer webView) {
        List<String> opts = mOptRecordMap.get(webView);
        if (opts == null || opts.size() <= 0) {
            return "noOptRecord";
        }
        return TextUtils.join(",", opts);
    }

    /**
     * 获取key对应的appKey
     *
     * @param webView webView
     * @param key     key
     * @return return
     */
    public String getVerifiedAppKey(IJsSdkContainer webView, String key) {
        // Returns "" rather than null when the key is empty, the container has no map, or nothing
        // is stored under the key.
        if (!TextUtils.isEmpty(key)) {
            Map<String, Pair<String, String>> apiList = mVerifiedMap.get(webView);
            if (apiList != null) {
                Pair<String, String> pair = apiList.get(key);
                if (pair != null && pair.first != null) {
                    return pair.first;
                }
            }
        }
        return "";
    }

    /**
     * add key appId,API_List map
     *
     * @param webView   webView
     * @param key       key
     * @param appId     appId
     * @param apiString apiString
     */
    public void setVerifiedApiList(IJsSdkContainer webView, String key, String appId, String apiString) {
        if (webView != null && !TextUtils.isEmpty(key)) {
            // A later call with the same key replaces the earlier pair, so only the most recent
            // appId and list apply for that key.
            Map apiMap = mVerifiedMap.get(webView);
            if (apiMap == null) {
                apiMap = new HashMap<>();
            }
            apiMap.put(key, Pair.create(appId, apiString));
            mVerifiedMap.put(webView, apiMap);
            saveOptString(webView, API_VERIFY_CONFIG_SUCCESS);
        }
    }

    /**
     * verify key:api list
     *
     * @param webView   webView
     * @param key       key
     * @param namespace namespace
     * @param api       api
     * @return result
     */
    public boolean verifyTheApi(IJsSdkContainer webView, String key, String namespace, String api) {
        // The "common" namespace passes without any config. Other APIs need "namespace.api", for
        // example "device.getInfo", inside the list stored under key, matched against each
        // comma-separated entry.
        if ("common".equals(namespace)) {
            return true;
        }
        if (!TextUtils.isEmpty(key)) {
            Map<String, Pair<String, String>> apiList = mVerifiedMap.get(webView);
            if (apiList != null) {
                Pair<String, String> pair = apiList.get(key);
                if (pair != null && pair.second != null) {
                    return isGranted(pair.second, namespace + "." + api);
                }
            }
        }
        return false;
    }

    public boolean verifyTheApiSkipUrl(IJsSdkContainer webView, String namespace, String api) {
        // Unlike verifyTheApi, this searches every stored key, so an API granted under any config
        // in this container passes; there is no "common" shortcut here.
        Map<String, Pair<String, String>> apiList = mVerifiedMap.get(webView);
        if (apiList != null && apiList.size() > 0) {
            for (Map.Entry<String, Pair<String, String>> entry : apiList.entrySet()) {
                Pair<String, String> pair = entry.getValue();
                if (pair != null && pair.second != null && isGranted(pair.second, namespace + "." + api)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when target is one of the entries of the comma-joined API list.
     */
    private static boolean isGranted(String apiList, String target) {
        for (String item : apiList.split(",")) {
            // Exact match after trimming, so "a.b, c.d" grants "c.d", but "c" alone or "C.D" never
            // matches.
            if (item.trim().equals(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * verify url is a configUrl
     *
     * @param webView
     * @param configUrl
     * @return result
     */
    public boolean containsConfigUrl(IJsSdkContainer webView, String configUrl) {
        if (!TextUtils.isEmpty(configUrl)) {
            Map<String, Pair<String, String>> apiList = mVerifiedMap.get(webView);
            if (apiList != null) {
                Pair<String, String> pair = apiList.get(configUrl);
                // Only the presence of the key counts; a stored pair with null fields still
                // returns true.
                if (pair != null) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * verify has config in webview
     *
     * @param webView webView
     * @return result
     */
    public boolean hasConfigInWebView(IJsSdkContainer webView) {
        // Stays true after clearVerifiedApiList, because clearing empties the inner map but leaves
        // it registered; removeApiContainer makes it false.
        return mVerifiedMap.get(webView) != null;
    }

    /**
     * remove a webview's api verify info
     *
     * @param webView webView
     */
    public void removeApiContainer(IJsSdkContainer webView) {
        if (mVerifiedMap.containsKey(webView)) {
            Map<String, Pair<String, String>> apiList = mVerifiedMap.remove(webView);
            if (apiList != null) {
                apiList.clear();
            }
        }
        mOptRecordMap.remove(webView);
    }

    /**
     * clear
     *
     * @param webView webView
     */
    public void clearVerifiedApiList(IJsSdkContainer webView, boolean isConfigAgain) {
        if (mVerifiedMap.containsKey(webView)) {
            Map<String, Pair<String, String>> apiList = mVerifiedMap.get(webView);
            if (apiList != null) {
                apiList.clear();
            }
        }
        // The record is written even when the container had no map, so a first config still leaves
        // CONFIG_AGAIN in the history.
        saveOptString(webView, isConfigAgain ? API_VERIFY_CONFIG_AGAIN : API_VERIFY_CONFIG_RESET);
    }


    /**
     * getConfigUrl
     *
     * @param webView webView
     */
    public String getConfigUrl(IJsSdkContainer webView) {
        Map<String, Pair<String, String>> apiList = mVerifiedMap.get(webView);
        StringBuilder sb = new StringBuilder();
        if (apiList != null && apiList.keySet().size() > 0) {
            // Keys are appended with no separator in HashMap order, so keys "k1" and "k2" give
            // "k1k2" or "k2k1"; "noUrl" marks a container with no stored keys.
            for (String url : apiList.keySet()) {
                sb.append(url);
            }
        } else {
            sb.append("noUrl");
        }
        return sb.toString();
    }
}
