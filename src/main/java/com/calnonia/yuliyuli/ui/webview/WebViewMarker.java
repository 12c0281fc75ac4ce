package com.calnonia.yuliyuli.ui.webview;

/**
 * 空的标记接口
 */
public interface WebViewMarker {
}
