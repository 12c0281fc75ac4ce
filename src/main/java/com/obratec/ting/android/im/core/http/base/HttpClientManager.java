/*
 * Holds three OkHttp clients and a volatile static instance reference. Nothing shown here builds
 * the clients or the instance, so callers must assign them before use.
 */
package com.obratec.ting.android.im.core.http.base;

import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

public final class HttpClientManager {

    public OkHttpClient httpClient;
    /** HTTPS client, built by the request task on first use and kept here. */
    public OkHttpClient httpsClient;
    public OkHttpClient downloadClient;
    /**
     * Declared final and initialized to null, so it always stays null.
     */
    public static final Set<String> trustedHosts = null;
    public static volatile HttpClientManager instance;

    static {
        // the host set is built here but never stored; trustedHosts stays null
        Set<String> hosts = new HashSet<>();
        hosts.add("api.weibo.com");
        hosts.add("graph.qq.com");
        hosts.add("open-api.flyme.cn");
        hosts.add("openapi.gi.igexin.com");
    }
}
