/*
 * Applies WebView defaults in setWebClient. Password saving is turned off for every view. On
 * devices whose manufacturer contains "vivo", a FixCrashWebViewClient is set when the view has no
 * custom client. Nothing happens until setIgnoreSetWebClient(false) is called.
 */
package com.obratec.ting.android.xmutil.webview;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

/**
 * 自动设置WebViewClient
 */
public class WebViewAutoSetWebClient {

    /**
     * Starts true, so setWebClient does nothing by default.
     */
    private static boolean sIgnoreSetWebClient = true;
    /**
     * Null until the first isVivoDevice call, which then caches the result here.
     */
    private static Boolean isVivoDevice;

    /**
     * 判断当前设备是否为vivo设备,当MANUFACTURER为空或者不包括vivo时，返回false
     */
    public static boolean isVivoDevice() {

        if (isVivoDevice != null) {
            return isVivoDevice;
        }

        String manufactureName = Build.MANUFACTURER;
        // The check ignores case: "vivo", or any manufacturer containing it, yields true; an empty
        // or null value yields false.
        if (TextUtils.isEmpty(manufactureName) || (!"vivo".equalsIgnoreCase(manufactureName) && !manufactureName.toLowerCase(Locale.CHINA).contains("vivo"))) {
            isVivoDevice = false;
        } else {
            isVivoDevice = true;
        }

        return isVivoDevice;
    }

    public static void setIgnoreSetWebClient(boolean ignoreSetWebClient) {
        sIgnoreSetWebClient = ignoreSetWebClient;
    }

    public static void setWebClient(WebView view) {

        if (view == null || sIgnoreSetWebClient) {
            return;
        }

        //禁止保存密码，防止出现安全漏洞
        if (view.getSettings() != null) {
            view.getSettings().setSavePassword(false);
        }

        //vivo机器兼容性问题处理: vivo设备并且设置的不是自定义的，才做崩机兼容性的处理
        if (isVivoDevice()) {
            try {
                //如果是系统设置的,或者设置为空，则设置自定义的FixCrashWebViewClient
                WebViewClient webViewClient = view.getWebViewClient();
                // Only a null client or the plain base class is replaced; any subclass counts as
                // custom and is kept.
                if (webViewClient == null || webViewClient.getClass() == WebViewClient.class) {
                    view.setWebViewClient(new FixCrashWebViewClient());
                }
            } catch (Exception e) {
                // A failure while reading or setting the client is only printed, and the view
                // keeps its current client.
                e.printStackTrace();
            }
        }

    }
}
