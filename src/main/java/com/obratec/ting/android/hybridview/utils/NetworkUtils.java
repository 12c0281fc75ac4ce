/*
 * Sets a JVM-wide system property, so on those old platforms it affects every HttpURLConnection in
 * the process.
 */
package com.obratec.ting.android.hybridview.utils;

import android.os.Build;

public class NetworkUtils {
    /** HttpURLConnection reused broken keep-alive connections before Android 2.2 (API 8). */
    public static void disableConnectionReuseIfNecessary() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }
}
