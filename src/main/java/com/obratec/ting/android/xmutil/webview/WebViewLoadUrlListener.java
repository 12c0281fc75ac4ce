/*
 * Logs each URL a WebView loads at debug level under one tag; the request overload reduces to the
 * string overload.
 */
package com.obratec.ting.android.xmutil.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Told of each resource a FixCrashWebViewClient's WebView loads.
 */
public class WebViewLoadUrlListener {
    private static final String TAG = "WebViewLoadUrl";

    public static void shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null request is dropped; a request with a null URL still logs "load null" through
        // String.valueOf.
        if (request != null) {
            shouldInterceptRequest(view, String.valueOf(request.getUrl()));
        }
    }

    public static void shouldInterceptRequest(WebView view, String url) {
        Logger.d(TAG, "load " + url);
    }
}
