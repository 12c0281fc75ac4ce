package com.obratec.ting.android.hybridview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.helper.PageTracer;
import app.helper.TraceStateHolder;

import com.obratec.ting.android.hybridview.utils.JsSdkUtil;
import com.obratec.ting.android.zalvidor.model.PageInfo;

import java.net.URLDecoder;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import zalvidor.H5TrackParser;
import zalvidor.TraceEventHandler;
import zalvidor.TraceManager;
import zalvidor.TraceManagerHolder;

public class JsSdkWebViewClient extends WebViewClient {

    private IJsSdkContainer mIJsSdkContainer;

    public JsSdkWebViewClient(IJsSdkContainer iJsSdkContainer) {
        mIJsSdkContainer = iJsSdkContainer;
    }

    /**
     * 处理嵌入在webview中h5的埋点设置，监听是否遇到自定义的前端埋点变更scheme
     */
    public static boolean handleStatisticsScheme(String url) {
        // Returns true only for iting URLs whose host is one of the two sync hosts, so the WebView
        // does not navigate to them; any other scheme or host falls through to false and loads
        // normally.
        Uri uri = Uri.parse(url);
        if (uri != null && "iting".equals(uri.getScheme())) {
            String host = uri.getHost();
            if (TextUtils.equals(host, "sync.xmly.ubt")) {
                String data = uri.getQueryParameter("data");
                String pageKey = uri.getQueryParameter("__pageKey");
                // Tracking data and page key are handled independently; a parse failure in the
                // data is printed and does not stop the page switch below.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        H5TrackParser.parseH5TrackInfo(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(pageKey)) {
                    TraceManager manager = TraceManagerHolder.manager;
                    PageTracer tracer = TraceStateHolder.state;
                    ConcurrentHashMap<String, PageInfo> pageInfoMap = tracer.pageInfos;
                    // A known key switches to its recorded page. An unknown key becomes a virtual
                    // child of the current page, and its parent is always a real page because a
                    // virtual current page hands over its own parent. Example: real page A, then
                    // unknown k1, then unknown k2 gives k1 and k2 both parented to A. With no
                    // current page, an unknown key changes nothing.
                    if (pageInfoMap.containsKey(pageKey)) {
                        tracer.currentPage = pageInfoMap.get(pageKey);
                    } else if (tracer.currentPage != null) {
                        // 未登记的pageKey作为当前页面的虚拟子页面
                        PageInfo info = tracer.currentPage.next(pageKey, null);
                        info.isVirtual = true;
                        PageInfo current = tracer.currentPage;
                        info.activityName = current.activityName;
                        info.parentPageInfo = current.isVirtual ? current.parentPageInfo : current;
                        pageInfoMap.put(pageKey, info);
                        tracer.currentPage = info;
                    }
                    // currentPage can still be null here when the key was unknown and no page was
                    // current; it is sent as is.
                    PageInfo currentPageInfo = tracer.currentPage;
                    TraceEventHandler eventHandler = manager.eventHandler;
                    // 通知埋点线程当前页面已切换
                    if (eventHandler != null && manager.initialized) {
                        eventHandler.dispatchMessage(eventHandler.handler.obtainMessage(54, currentPageInfo));
                    }
                }
                return true;
            }
            if (TextUtils.equals(host, "sync.xmly.xlog")) {
                String log = uri.getQueryParameter("data");
                if (!TextUtils.isEmpty(log)) {
                    try {
                        // The value is URL-decoded as UTF-8 once more after getQueryParameter's
                        // own decoding; any decode or parse error is printed and the URL is still
                        // consumed.
                        TraceManagerHolder.manager.parseWebLog(URLDecoder.decode(log, "utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        if (s.startsWith("file://") || s.contains("//component.xm") || (s.startsWith("http") && !s.endsWith(".apk")) || s.startsWith("about:blank")) {//本地、组件、非apk的http及空白页开始加载时重置生命周期监听
            // The try surrounds the whole loop, so a listener that throws stops the reset of the
            // listeners after it for this page.
            Set<ILifeCycleListener> lifeCycleListeners = mIJsSdkContainer.getLifeCycleListeners();
            if (lifeCycleListeners != null) {
                try {
                    for (ILifeCycleListener listener : lifeCycleListeners) {
                        listener.reset(mIJsSdkContainer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // An exact match on the injection URL injects the script and cancels navigation; any other
        // URL is left to the statistics handler.
        if ("iting://inject.component.oxm".equals(url)) {
            JsSdkUtil.injectJavascript(view);
            return true;
        } else {
            return handleStatisticsScheme(url);
        }
    }
}
