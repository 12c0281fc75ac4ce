/*
 * Static logger used across the bridge. Each call can go to up to three sinks, each chosen by its
 * own flag: logcat when isDebug is set, a file through LoggerFileKeeper when isLog2Sd is set, and
 * an injected ILogger when one is present.
 */
package com.obratec.ting.android.hybridview;

import android.util.Log;

import com.obratec.ting.android.xmutil.ILogger;
import com.obratec.ting.android.xmutil.LoggerFileKeeper;

public class JsSdkLogger {
    private static LoggerFileKeeper loggerFileKeeper;
    private static ILogger sLogger;
    /**
     * Set by JsSdkEnv.setDebug and JsSdkCoreManager.setDebug; callers such as JsSdkBridge also
     * check it before building debug strings.
     */
    public static boolean isDebug = false;
    public static boolean isLog2Sd = false;

    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }

    public static void setLoggerFileKeeper(LoggerFileKeeper keeper) {
        loggerFileKeeper = keeper;
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
        if (isLog2Sd) {
            log2Sd(tag, "DEBUG", msg);
        }
        if (sLogger != null) {
            // The level numbers 3 to 6 passed to writeLog match the DEBUG, INFO, WARN and ERROR
            // priorities of android.util.Log.
            sLogger.writeLog(3, tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
        if (isLog2Sd) {
            log2Sd(tag, "INFO", msg);
        }
        if (sLogger != null) {
            sLogger.writeLog(4, tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }
        if (isLog2Sd) {
            log2Sd(tag, "WARN", msg);
        }
        if (sLogger != null) {
            sLogger.writeLog(5, tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
        if (isLog2Sd) {
            log2Sd(tag, "ERROR", msg);
        }
        if (sLogger != null) {
            sLogger.writeLog(6, tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isDebug) {
            Log.w(tag, msg, tr);
        }
        if (isLog2Sd) {
            // The file line keeps only the message, not the throwable.
            log2Sd(tag, "WARN", msg);
        }
        if (sLogger != null) {
            sLogger.writeLog(5, tag, msg, tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isDebug) {
            Log.e(tag, msg, tr);
        }
        if (isLog2Sd) {
            log2Sd(tag, "ERROR", msg);
        }
        if (sLogger != null) {
            sLogger.writeLog(6, tag, msg);
        }
    }

    /**
     * Formats a line as [tag], tab, [level], tab, message, for example
     * [JsSdkBridge]\t[WARN]\tloadJavascript failed... It does nothing without a file keeper, and
     * any Throwable from writing is printed rather than rethrown, so logging never breaks the
     * caller.
     */
    public static void log2Sd(String tag, String level, String msg) {
        if (loggerFileKeeper != null) {
            try {
                loggerFileKeeper.logToSd("[" + tag + "]\t[" + level + "]\t" + msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
