/*
 * Injects the JS SDK script from the assets path ya/ya.js into a container's WebView as a
 * javascript: URL, gated by the static rejectOldYaJs switch. Without mUseCache the asset is read
 * on every call. With it, the script text is read once into a static field and reused.
 */
package com.obratec.ting.android.hybridview;

import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.hybridview.component.utils.StreamUtils;
import com.obratec.ting.android.hybridview.utils.WebUtils;

import java.io.IOException;
import java.io.InputStream;

public class HybridInjecter {
    private static String injectJs;
    public static boolean mUseCache = false;
    private static final String TAG = "HybridInjecter";
    /**
     * Injection runs only when this is true; it defaults to false.
     */
    public static boolean rejectOldYaJs; //js注入的SDK开关

    /**
     * 往Webview里面注入JS SDK的js文件
     */
    public static void injectJavascript(IHybridContainer container) {
        if (!rejectOldYaJs){
            return;
        }
        // Both paths read the asset through HybridEnv's Application, so HybridEnv.init must have
        // run first.
        if (mUseCache) {
            injectJavascriptUseCache(container);
            return;
        }
        InputStream is = null;
        try {
            long time = System.currentTimeMillis();
            is = HybridEnv.getAppContext().getAssets().open("ya/ya.js");
            String js = StreamUtils.copyStreamToString(is);
            Log.e(TAG, " read time : " + (System.currentTimeMillis() - time));
            // The whole script text becomes a single javascript: URL that is handed to WebUtils.
            String url = "javascript:" + js;
            WebUtils.loadJavasctiptCode(container.getWebView(), url);//在WebView页面中注入JS SDK代码
            Log.e(TAG, "inject time: " + (System.currentTimeMillis() - time));
            Log.e(TAG, "加载----------: ");
        } catch (IOException e) {
            Log.e(TAG, "inject script:'ya/ya.js' failed", e);
        } finally {
            StreamUtils.closeQuietly(is);
        }
    }

    public static void injectJavascriptUseCache(IHybridContainer container) {
        if (rejectOldYaJs) {
            long start = System.currentTimeMillis();
            InputStream stream = null;
            // Read again on later calls while the cache is still empty, for example after a failed
            // read.
            if (TextUtils.isEmpty(injectJs)) {
                try {
                    stream = HybridEnv.getAppContext().getAssets().open("ya/ya.js");
                    injectJs = StreamUtils.copyStreamToString(stream);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    StreamUtils.closeQuietly(stream);
                }
                Log.e(TAG, "read time: " + (System.currentTimeMillis() - start));
            }
            try {
                long time = System.currentTimeMillis();
                // If the read failed, injectJs is still null, and string concatenation turns the
                // URL into javascript:null.
                WebUtils.loadJavasctiptCode(container.getWebView(), "javascript:" + injectJs);
                Log.e(TAG, "inject time: " + (System.currentTimeMillis() - time));
            } catch (Exception e) {
                Log.e(TAG, "inject script:'ya/ya.js' failed", e);
            }
        }
    }
}
