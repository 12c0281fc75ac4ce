package com.handmark.pulltorefresh.library;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Simple Chrome client to provide feedback to Pull-to-Refresh when the page
 * is loaded.
 */
public final class RefreshWebChromeClient extends WebChromeClient {

	public final PullToRefreshWebView pullToRefreshWebView;
	
	public RefreshWebChromeClient(PullToRefreshWebView pulltorefreshwebview) {
		super();
		pullToRefreshWebView = pulltorefreshwebview;
	}
	
	@Override
	public void onProgressChanged(WebView webView, int progress) {
		// Finish Pull-to-Refresh on 100%
		if (progress == 100) {
			// Every report of 100 ends the refresh; lower progress leaves it running.
			pullToRefreshWebView.onRefreshComplete();
		}
	}

}
