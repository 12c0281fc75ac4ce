/*
 * WebView helpers: one decides whether a URL names a local PDF file, the other runs JavaScript in
 * a WebView.
 */
package com.obratec.ting.android.hybridview.utils;

import android.text.TextUtils;
import android.webkit.WebView;

import com.obratec.ting.android.hybridview.HybridEnv;

public class WebUtils {
    /**
    *判断是否是pdf文档
    **/
    public static boolean isLocalPdfUrl(String url){
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A true close status from HybridEnv turns local PDF detection off for every URL.
        if (HybridEnv.isLocalPdfCloseStatus()) {
            return false;
        }
        if (url.toLowerCase().startsWith("file://") && url.toLowerCase().endsWith(".pdf")) {
            return true;
        }
        return false;
    }

    public static void loadJavasctiptCode(WebView webView,String jsCode) {
        if(webView!=null){
            try {
                webView.evaluateJavascript(jsCode, null);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // When evaluateJavascript throws IllegalStateException, the same code string is
                // passed to loadUrl instead.
                webView.loadUrl(jsCode);
            }
        }

    }
}
