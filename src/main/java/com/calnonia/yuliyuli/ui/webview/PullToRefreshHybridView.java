/*
 * Pull-to-refresh container whose refreshable child is a HybridView. It builds HybridLoadingLayout
 * headers, judges whether a pull may begin from the HybridView's scroll position against the
 * scaled web content height, and saves or restores the inner WebView's state alongside the base
 * pull-to-refresh state in the same Bundle.
 */
package com.calnonia.yuliyuli.ui.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;
import com.calnonia.yuliyuli.ViewIds;
import com.calnonia.yuliyuli.XinyuApplication;
import com.obratec.ting.android.hybridview.HybridView;

/**
 * 结合下拉刷新特性
 */
public class PullToRefreshHybridView extends PullToRefreshBase {

    public PullToRefreshHybridView(Context context) {
        super(context);
    }

    public PullToRefreshHybridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Any Throwable from the base call is swallowed, so this never fails outward, though the
        // mode may then stay unchanged.
        try {
            super.setOverScrollMode(overScrollMode);
        } catch (Throwable t) {
            // ignored
        }
    }

    @Override
    public final LoadingLayout createLoadingLayout(Context context, Mode mode,
                                                TypedArray attrs) {
        LoadingLayout layout = new HybridLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
        // The base loading drawable is cleared, so none is shown.
        layout.setLoadingDrawable(null);
        return layout;
    }

    @Override
    public final View createRefreshableView(Context context,
                                         AttributeSet attrs) {
        Context app = context.getApplicationContext();
        // The JS SDK is initialised before the HybridView is built, but only when the application
        // context is a XinyuApplication.
        if (app instanceof XinyuApplication) {
            ((XinyuApplication) app).initJsSdk();
        }
        HybridView webView = new HybridView(context, attrs);
        // The fixed id lets the inner view be found as ViewIds.web_view.
        webView.setId(ViewIds.web_view);
        return webView;

    }

    @Override
    public final boolean isReadyForPullEnd() {
        // Without a HybridView or inner WebView, pull-from-end is never allowed.
        if(mRefreshableView != null && ((HybridView) this.mRefreshableView).getWebView() != null) {
            float contentHeight = ((HybridView) this.mRefreshableView).getWebView().getContentHeight();
            float scale = ((HybridView) this.mRefreshableView).getWebView().getScale();
            // Example: content height 1000 at scale 2.0 gives 2000 px; with a view height of 800,
            // this returns true once scrollY is at least 1200.
            float webViewContentHeight = (float) Math.floor(contentHeight * scale);
            if (((HybridView) this.mRefreshableView).getScrollY() >= webViewContentHeight - ((HybridView) this.mRefreshableView).getHeight()) {
                return true;
            }
        }
        return false;
    }

    public void setAllHeaderViewColor(int color) {
        if (getHeaderLayout() != null ) {
            // Only XmLoadingLayout headers, such as HybridLoadingLayout, are recoloured. Other
            // header types are left as they are.
            if (getHeaderLayout() instanceof XmLoadingLayout) {
                XmLoadingLayout webViewLoadingLayout = (XmLoadingLayout) getHeaderLayout();
                webViewLoadingLayout.setAllViewColor(color);
            }
        }
    }

    @Override
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public final boolean isReadyForPullStart() {
        // Pull-from-start is allowed only when scrolled exactly to the top.
        return ((HybridView) mRefreshableView).getScrollY() == 0;
    }

    @Override
    public final void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
        // The WebView state is read from the same Bundle after the base state, mirroring the save
        // order below.
        if(mRefreshableView != null && ((HybridView) this.mRefreshableView).getWebView() != null) {
            ((HybridView) this.mRefreshableView).getWebView().restoreState(savedInstanceState);
        }
    }

    @Override
    public final void onPtrSaveInstanceState(Bundle saveInstanceState) {
        super.onPtrSaveInstanceState(saveInstanceState);
        if(mRefreshableView != null && ((HybridView) this.mRefreshableView).getWebView() != null) {
            ((HybridView) this.mRefreshableView).getWebView().saveState(saveInstanceState);
        }
    }

    @Override
    public final void onRefreshing(boolean doScroll) {
        // The doScroll argument is ignored, and false is always passed.
        super.onRefreshing(false);
    }

}
