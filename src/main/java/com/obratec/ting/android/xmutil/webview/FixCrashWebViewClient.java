/*
 * Passes each intercepted request to WebViewLoadUrlListener before the default handling. When the
 * render process dies, it detaches and destroys the WebView and reports the failure as handled, so
 * the app keeps running.
 */
package com.obratec.ting.android.xmutil.webview;

import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FixCrashWebViewClient extends WebViewClient {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebViewLoadUrlListener.shouldInterceptRequest(view, request);
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebViewLoadUrlListener.shouldInterceptRequest(view, url);
        return super.shouldInterceptRequest(view, url);
    }


    /**
     * 处理web crash，解决办法：将其remove掉
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

        super.onRenderProcessGone(view, detail);

        // 可以在这里处理，先移除已有的webview，再销毁webview
        if (null != view && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // The view leaves its parent before it is destroyed, so the layout does not keep a
            // destroyed WebView.
            view.destroy();
        }

        //true代表app不会crash，false代表app会crash
        return true;
    }
}
