/*
 * Logcat-backed ILog kept as one eagerly built singleton; each level maps to the matching
 * android.util.Log call.
 */
package com.obratec.ting.android.xmutil.log;

import android.util.Log;

/**
 * The log LogHelper falls back to when no named log is set: it prints to logcat.
 */
public class LogManager implements ILog {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void debug(String tag, String log) {
        // String.valueOf hands a null message on as the text "null" rather than null.
        Log.d(tag, String.valueOf(log));
    }

    @Override
    public void info(String tag, String log) {
        Log.i(tag, String.valueOf(log));
    }

    @Override
    public void warn(String tag, String log) {
        Log.w(tag, String.valueOf(log));
    }

    @Override
    public void error(String tag, String log) {
        Log.e(tag, String.valueOf(log));
    }
}
