/*
 * Process-wide holder that delegates WebView creation to the IWebViewProvider set through
 * setProvider, and returns null until one is set.
 */
package com.obratec.ting.android.hybridview;

import android.content.Context;
import android.webkit.WebView;

public class WebViewProvider {

    private IWebViewProvider mRealProvider;

    private static volatile WebViewProvider instance;

    public static WebViewProvider getInstance() {
        // Double-checked locking on the volatile field creates a single instance even when the
        // first calls are concurrent.
        if (instance == null) {
            synchronized (WebViewProvider.class) {
                if (instance == null) {
                    instance = new WebViewProvider();
                }
            }
        }
        return instance;
    }


    public WebView getWebView(Context context) {
        if (mRealProvider != null) {
            return mRealProvider.getWebView(context);
        }
        return null;
    }

    public void setProvider(IWebViewProvider provider) {
        mRealProvider = provider;
    }

}
