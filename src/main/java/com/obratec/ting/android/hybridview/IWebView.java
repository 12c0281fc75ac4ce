package com.obratec.ting.android.hybridview;

import android.view.View;

/**
 * 其实WebView本身就是一个View，IWebView可以理解为WebView的容器
 */
public interface IWebView {

    /**
     * 返回webview本身
     */
    View webView();

    /**
     * 返回当前webview访问的url地址
     */
    String getUrl();

    /**
     * 启动这个webview时的原始地址
     */
    String getOriginUrl();

}
