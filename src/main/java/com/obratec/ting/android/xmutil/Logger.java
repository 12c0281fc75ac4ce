/*
 * Every level forwards to the matching android.util.Log call with the caller's tag. The Throwable
 * form and log use the fixed tag Logger instead, at error and info level.
 */
package com.obratec.ting.android.xmutil;

import android.util.Log;

/**
 * Log calls of the xmutil and hybrid code. Lines reach logcat only while isDebug is set.
 */
public class Logger {
    private static final String TAG = "Logger";
    public static boolean isDebug = false;
    public static boolean sOpenTraceLog = false;
    public static boolean sLogEnvInfo = false;

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", which android.util.Log would
        // otherwise reject.
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        // The throwable's toString is the message, and Log appends its stack trace.
        if (isDebug) Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void log(String msg) {
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }
}
