/*
 * Wraps a WebView built as InternalWebView and attaches a RefreshWebChromeClient bound to this
 * widget. The top and bottom checks come from the page's scroll offset and its scaled content
 * height. The page's own state is saved and restored in the same Bundle as the pull state.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * Pull-to-refresh around a WebView; a page that reaches 100% progress ends the refresh.
 */
public class PullToRefreshWebView extends PullToRefreshBase {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public View createRefreshableView(Context context, AttributeSet attrs) {
        WebView webView = new InternalWebView(this, context, attrs);
        webView.setWebChromeClient(new RefreshWebChromeClient(this));
        return webView;
    }

    @Override
    public boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    public boolean isReadyForPullEnd() {
        WebView webView = (WebView) mRefreshableView;
        // Content height is in unscaled units, so it is multiplied by the zoom and floored. For
        // example, 1000 at scale 1.5 gives 1500, so a 600-pixel view is at the end from offset
        // 900.
        float contentHeight = (float) Math.floor(webView.getContentHeight() * webView.getScale());
        return webView.getScrollY() >= contentHeight - webView.getHeight();
    }

    @Override
    public void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
        ((WebView) mRefreshableView).restoreState(savedInstanceState);
    }

    @Override
    public void onPtrSaveInstanceState(Bundle saveState) {
        super.onPtrSaveInstanceState(saveState);
        ((WebView) mRefreshableView).saveState(saveState);
    }
}
