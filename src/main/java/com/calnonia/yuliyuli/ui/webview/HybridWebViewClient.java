package com.calnonia.yuliyuli.ui.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calnonia.yuliyuli.core.util.log.WebViewLogTag;
import com.calnonia.yuliyuli.core.util.log.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class HybridWebViewClient extends WebViewClient {
    public final XinyuHybridView a;

    public HybridWebViewClient(XinyuHybridView xinyuHybridView) {
        this.a = xinyuHybridView;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        XinyuHybridView xinyuHybridView = this.a;
        // Logged twice: to Logcat under the view's tag and to the app's WebView logger.
        Log.d(xinyuHybridView.logTag, "页面加载完成: " + UrlSanitizer.sanitizeUrl(url));
        WebViewLogTag.webView.info("onPageFinished url=" + UrlSanitizer.sanitizeUrl(url), true);
        // The listener is read on every finish, so it may be set or cleared after this client is
        // created. A null listener means nothing extra runs.
        Function0<Object> onPageFinishedListener = xinyuHybridView.getOnPageFinishedListener();
        if (onPageFinishedListener != null) {
            onPageFinishedListener.invoke();
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewLogTag.webView.info("onPageStarted url=" + UrlSanitizer.sanitizeUrl(url), true);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String str = null;
        // Each value is null-guarded because request or error may be null. A missing value shows
        // up as "null" in the concatenated message.
        Integer numValueOf = error != null ? Integer.valueOf(error.getErrorCode()) : null;
        CharSequence description = error != null ? error.getDescription() : null;
        Boolean boolValueOf = request != null ? Boolean.valueOf(request.isForMainFrame()) : null;
        String method = request != null ? request.getMethod() : null;
        if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
                str = uri.toString();
            }
        }
        AppLogger webView = WebViewLogTag.webView;
        webView.warn("onReceivedError mainFrame=" + boolValueOf + " method=" + method + " code=" + numValueOf
                + " description=" + description + " url=" + UrlSanitizer.sanitizeUrl(str));
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String url = UrlSanitizer.sanitizeUrl(failingUrl);
        WebViewLogTag.webView.warn("onReceivedError legacy code=" + errorCode + " description=" + description + " url=" + url);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        String str = null;
        Boolean boolValueOf = request != null ? Boolean.valueOf(request.isForMainFrame()) : null;
        String method = request != null ? request.getMethod() : null;
        Integer numValueOf = errorResponse != null ? Integer.valueOf(errorResponse.getStatusCode()) : null;
        String reasonPhrase = errorResponse != null ? errorResponse.getReasonPhrase() : null;
        if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
                str = uri.toString();
            }
        }
        AppLogger webView = WebViewLogTag.webView;
        // HTTP status failures are logged at error level, while load errors above use warn.
        webView.error("onReceivedHttpError mainFrame=" + boolValueOf + " method=" + method + " status=" + numValueOf
                + " reason=" + reasonPhrase + " url=" + UrlSanitizer.sanitizeUrl(str), true);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        WebViewLogTag.webView.warn("onReceivedSslError primaryError=" + (error != null ? Integer.valueOf(error.getPrimaryError()) : null) + " url=" + UrlSanitizer.sanitizeUrl(error != null ? error.getUrl() : null));
        // The super call keeps the platform default, which cancels the failing load.
        super.onReceivedSslError(view, handler, error);
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        Boolean boolValueOf = detail != null ? Boolean.valueOf(detail.didCrash()) : null;
        Integer numValueOf = detail != null ? Integer.valueOf(detail.rendererPriorityAtExit()) : null;
        WebViewLogTag.webView.warn("onRenderProcessGone didCrash=" + boolValueOf + " rendererPriorityAtExit=" + numValueOf + " currentUrl=" + UrlSanitizer.sanitizeUrl(view != null ? view.getUrl() : null));
        // Returns the default result. The platform treats false as not handled and terminates the
        // app process.
        return super.onRenderProcessGone(view, detail);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        XinyuHybridView xinyuHybridView = this.a;
        Log.d(xinyuHybridView.logTag, "尝试加载URL: " + UrlSanitizer.sanitizeUrl(url));
        WebViewLogTag.webView.debug("shouldOverrideUrlLoading url=" + UrlSanitizer.sanitizeUrl(url), true);
        if (url != null && StringsKt.startsWith(url, "xting://", false)) {
            Log.d(xinyuHybridView.logTag, "检测到xting协议链接: " + UrlSanitizer.sanitizeUrl(url));
            WebViewLogTag.webView.info("检测到 xting 协议链接: " + UrlSanitizer.sanitizeUrl(url), true);
            try {
                Fragment fragment = xinyuHybridView.fragment;
                // requireActivity throws when the fragment is detached. The catch below turns that
                // into false. With no fragment, the instanceof test fails and false is returned.
                FragmentActivity activityRequireActivity = fragment != null ? fragment.requireActivity() : null;
                if (activityRequireActivity instanceof WebViewActivity) {
                    // handleXtingUri's result decides the load: true stops the WebView from
                    // loading the URL, false lets it proceed.
                    return ((WebViewActivity) activityRequireActivity).handleXtingUri(url);
                }
                Log.e(xinyuHybridView.logTag, "Activity不是WebViewActivity实例");
                // False hands the xting URL back to the WebView to load normally.
                return false;
            } catch (Exception e) {
                Log.e(xinyuHybridView.logTag, "处理xting协议链接时出错: " + e.getMessage(), e);
                return false;
            }
        }
        // Null or non-xting URLs get the default decision.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
