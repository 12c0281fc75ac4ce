/*
 * Global debug flag; setDebug also switches JsSdkLogger debug output to match.
 */
package com.obratec.ting.android.hybridview;

public class JsSdkEnv {
    private static boolean isDebug = false;

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
        JsSdkLogger.isDebug = isDebug;
    }
}
