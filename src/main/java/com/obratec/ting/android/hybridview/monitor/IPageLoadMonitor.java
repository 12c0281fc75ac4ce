/*
 * Callback contract for page loads: every method gets the HybridView and the URL, and the two
 * error methods add either the failing request and response or the WebView error code and
 * description.
 */
package com.obratec.ting.android.hybridview.monitor;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.obratec.ting.android.hybridview.HybridView;

/**
 * Told of a HybridView's page loads and load errors (HybridView.setPageLoadMonitor).
 */
public interface IPageLoadMonitor {
    void onPageStart(HybridView hybridView, String url);

    void onPageReload(HybridView hybridView, String url);

    void onPageLoadFinished(HybridView hybridView, String url);

    void onReceivedHttpError(HybridView hybridView, String url, WebResourceRequest request, WebResourceResponse errorResponse);

    void onReceivedError(HybridView hybridView, String url, int errorCode, String description);
}
