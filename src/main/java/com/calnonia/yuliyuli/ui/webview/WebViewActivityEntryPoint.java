/*
 * Hilt entry point installed in the activity component. Its single method injects a
 * WebViewActivity, and Hilt_WebViewActivity.inject casts its generated component to this type to
 * call it.
 */
package com.calnonia.yuliyuli.ui.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt EntryPoint - WebViewActivity 的 Activity 级别入口点
 */
@OriginatingElement(
    topLevelClass = WebViewActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface WebViewActivityEntryPoint {
    void injectWebViewActivity(WebViewActivity webViewActivity);
}
