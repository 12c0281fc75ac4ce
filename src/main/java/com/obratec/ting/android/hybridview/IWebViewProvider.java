package com.obratec.ting.android.hybridview;

import android.content.Context;
import android.webkit.WebView;

/**
 * app 通过 HybridView内置 接口 配置自己的WebView 给HybridView
 * 所以这个接口把WebView 的构造逻辑抽出
 */
public interface IWebViewProvider {
    /**
     * 创建显示化的WebView，可以被html渲染那种
     */
    WebView getWebView(Context activityContext);
}
