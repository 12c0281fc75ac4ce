/*
 * Helpers for a WebView-based JS SDK: lifecycle checks on the hosting fragment, a comparison of
 * two file URLs, reading the SDK version from the bundled script, and injecting that script into a
 * WebView. The script's asset path comes from JsSdkCoreManager's network adapter, and the asset is
 * read with IOUtil. By default (useCache) injection goes through injectJavascriptCache, which
 * keeps the script text in the static injectJs after the first successful read. loadJavaScriptCode
 * is the single point where code reaches the WebView.
 */
package com.obratec.ting.android.hybridview.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.hybridview.IJsSdkContainer;
import com.obratec.ting.android.hybridview.IJsSdkNetworkAdapter;
import com.obratec.ting.android.hybridview.JsSdkCoreManager;
import com.obratec.ting.android.hybridview.JsSdkLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsSdkUtil {
    private static final String TAG = "WebUtils";
    private static String jsSdkVersion;
    private static String injectJs;

    /**
     * Matches text such as version: '1.2.3' or version:"1.2.3": three dot-separated numbers in
     * quotes.
     */
    private static Pattern pattern = Pattern.compile("version:\\s?('|\")[0-9]+\\.[0-9]+\\.[0-9]+('|\")");
    /**
     * A public static switch; when false, every injection reads the asset again.
     */
    public static boolean useCache = true;

    public static boolean checkLifecycle(IJsSdkContainer jsSdkContainer) {
        return jsSdkContainer != null && checkLifecycle(jsSdkContainer.getAttachFragment());
    }

    /**
     * Returns false for a null or removing fragment, or when the activity is missing, finishing,
     * restricted or destroyed. A Throwable from isDestroyed is logged, and the fragment is then
     * treated as alive.
     */
    public static boolean checkLifecycle(Fragment fragment) {
        if (fragment == null || fragment.isRemoving() || fragment.getActivity() == null
                || fragment.getActivity().isFinishing() || fragment.getActivity().isRestricted()) {
            return false;
        }

        try {
            if (fragment.getActivity().isDestroyed()) {
                return false;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return true;
    }

    public static boolean checkUseble(IJsSdkContainer jsSdkContainer) {
        // Same as checkLifecycle, but a WebView must also be present.
        return jsSdkContainer != null && jsSdkContainer.getWebView() != null && checkLifecycle(jsSdkContainer.getAttachFragment());
    }

    public static boolean fileUriNotSame(String targetUrl, String referer) {
        if (targetUrl != null && targetUrl.startsWith("file") && referer != null && referer.startsWith("file")) {
            // True only when both values start with "file", differ, and are each longer than eight
            // characters; any other input gives false.
            return !targetUrl.equals(referer) && targetUrl.length() > 8 && referer.length() > 8;
        }
        return false;
    }

    public static String getJsSdkVersion() {
        if (TextUtils.isEmpty(jsSdkVersion)) {
            // The default is stored before the read, so a failed read or no match leaves "1.0.0".
            // Later calls then return it without retrying, because the field is no longer empty.
            jsSdkVersion = "1.0.0";
            String filePath = JsSdkCoreManager.getInstance().getIJsSdkNetworkAdapter().getAssetJsFilePath();
            if (TextUtils.isEmpty(filePath)) {
                return jsSdkVersion;
            }
            InputStream is = null;
            try {
                is = JsSdkCoreManager.getInstance().getContext().getAssets().open(filePath);
                String jsCode = IOUtil.copyStreamToString(is);
                Matcher matcher = pattern.matcher(jsCode);
                if (matcher.find()) {
                    String versionStr = matcher.group();
                    if (!TextUtils.isEmpty(versionStr)) {
                        // Keeps only digits and dots; e.g. the match version: '2.3.10' becomes
                        // 2.3.10.
                        jsSdkVersion = versionStr.replaceAll("[^0-9.]", "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtil.closeQuietly(is);
            }
        }
        return jsSdkVersion;
    }

    public static void injectJavascript(WebView webView) {
        if (useCache) {
            injectJavascriptCache(webView);
            return;
        }
        IJsSdkNetworkAdapter manager = JsSdkCoreManager.getInstance().getIJsSdkNetworkAdapter();
        // A missing adapter is tolerated on this path and simply skips injection.
        String filePath = manager != null ? manager.getAssetJsFilePath() : null;
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        InputStream is = null;
        try {
            long time = System.currentTimeMillis();
            Context context = JsSdkCoreManager.getInstance().getContext();
            if (context == null) {
                return;
            }
            is = context.getAssets().open(filePath);
            String framework = IOUtil.copyStreamToString(is);
            JsSdkLogger.d(TAG, " read time : " + (System.currentTimeMillis() - time));

            // The javascript: prefix lets the same string also work with the loadUrl fallback in
            // loadJavaScriptCode.
            loadJavaScriptCode(webView, "javascript:" + framework);
            JsSdkLogger.d(TAG, "inject time: " + (System.currentTimeMillis() - time));
        } catch (IOException e) {
            JsSdkLogger.e(TAG, "inject script:'" + filePath + "' failed", e);
        } finally {
            IOUtil.closeQuietly(is);
        }
    }

    public static void injectJavascriptCache(WebView webView) {
        long time = System.currentTimeMillis();
        // The asset is read once and reused. A failed read leaves injectJs empty, so the next call
        // tries again.
        if (TextUtils.isEmpty(injectJs)) {

            String filePath = JsSdkCoreManager.getInstance().getIJsSdkNetworkAdapter().getAssetJsFilePath();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            InputStream is = null;
            try {
                is = JsSdkCoreManager.getInstance().getContext().getAssets().open(filePath);
                injectJs = IOUtil.copyStreamToString(is);
                JsSdkLogger.d(TAG, " read time : " + (System.currentTimeMillis() - time));
            } catch (IOException e) {
                JsSdkLogger.e(TAG, "inject script:'" + filePath + "' failed", e);
            } finally {
                IOUtil.closeQuietly(is);
            }

        }
        try {
            long oldTime = System.currentTimeMillis();
            loadJavaScriptCode(webView, "javascript:" + injectJs);
            JsSdkLogger.d(TAG, "inject time: " + (System.currentTimeMillis() - oldTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadJavaScriptCode(WebView webView, String jsCode) {
        if (webView != null) {
            try {
                // The result callback is null, so the script's return value is discarded. On
                // IllegalStateException the same string is sent through loadUrl instead.
                webView.evaluateJavascript(jsCode, null);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                webView.loadUrl(jsCode);
            }
        }
    }
}
