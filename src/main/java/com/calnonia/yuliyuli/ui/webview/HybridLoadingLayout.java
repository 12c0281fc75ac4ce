/*
 * Pull-to-refresh header that inflates the hybrid_loading_layout resource for vertical layouts.
 * Mode, scroll direction and attributes go unchanged to XmLoadingLayout.
 */
package com.calnonia.yuliyuli.ui.webview;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.compose.runtime.internal.StabilityInferred;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;
import com.calnonia.yuliyuli.LayoutRes;

/**
 * 自定义下拉刷新动画
 */
@StabilityInferred(parameters = 1)
public final class HybridLoadingLayout extends XmLoadingLayout {

    @Override
    public int getVerticalLayoutId() {
        return LayoutRes.hybrid_loading_layout;
    }

    public HybridLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }
}
