/*
 * Decides once per process whether the blink thread stuck workaround applies, from the version
 * code of the installed com.google.android.webview package, and caches the answer in a static
 * Boolean.
 */
package com.obratec.ting.android.hybridview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class WebViewPatch {
    private static final String TAG = "comp_webview_patch";
    private static Boolean sFixBlinkThreadStuckBug;
    /**
     * description: 检测当前系统的webview是否存在blink线程卡死的bug
     */
    public static boolean shouldFixBlinkThreadStuckBug(Context context) {
        // A cached answer wins over any later context, while a null context returns false without
        // caching anything.
        if (sFixBlinkThreadStuckBug != null) {
            return sFixBlinkThreadStuckBug;
        }
        if (context == null) {
            return false;
        }
        try {
            PackageInfo pkgInfo = context.getPackageManager()
                    .getPackageInfo("com.google.android.webview", 0);
            Log.d(TAG, "Android System WebView version name: "+pkgInfo.versionName);
            Log.d(TAG, "Android System WebView version code: "+pkgInfo.versionCode);
            // Version codes above 246011700 need the fix. A missing package means no fix, and any
            // other exception or error assumes the fix is needed.
            if (pkgInfo.versionCode <= 246011700) {
                sFixBlinkThreadStuckBug = false;
                return false;
            }else {
                sFixBlinkThreadStuckBug = true;
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("webbug", "Android System WebView is not found");
            sFixBlinkThreadStuckBug = false;
            return false;
        } catch (Exception exc) {
            sFixBlinkThreadStuckBug = true;
            return true;
        } catch (Error err) {
            sFixBlinkThreadStuckBug = true;
            return true;
        }
    }
}
