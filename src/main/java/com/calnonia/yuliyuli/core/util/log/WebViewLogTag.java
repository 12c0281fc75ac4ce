/*
 * Logging tag for the web view, whose shared instance passes a tag string to AppLogger that
 * differs from the "WebView" returned by toString; all instances compare equal.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class WebViewLogTag extends AppLogger {
    public static final WebViewLogTag webView = new WebViewLogTag("XinYuWebView");

    public WebViewLogTag(String tag) {
        super(tag);
    }

    public boolean equals(Object o) {
        return this == o || (o instanceof WebViewLogTag);
    }

    public int hashCode() {
        return 1714636720;
    }

    public String toString() {
        return "WebView";
    }
}
