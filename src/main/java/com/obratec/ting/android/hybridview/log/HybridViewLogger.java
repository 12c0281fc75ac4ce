/*
 * Static logging facade whose d, i, w and e methods each send one message to up to three
 * independent sinks. These are Logcat when isDebug is set, a local file through LoggerFileKeeper
 * while the file flag is on, and an external ILogger installed by setLogger. With no sink
 * configured, every call does nothing. openSdLog must run before file logging starts, and
 * closeSdLog only pauses it.
 */
package com.obratec.ting.android.hybridview.log;

import android.content.Context;
import android.util.Log;

import com.obratec.ting.android.xmutil.ILogger;
import com.obratec.ting.android.xmutil.LoggerFileKeeper;

import java.io.File;
import java.io.FileNotFoundException;

public class HybridViewLogger {
    /**
     * Gates only Logcat output; the file and ILogger sinks ignore it.
     */
    public static boolean isDebug;

    /**
     * 外部日志接口
     */
    private static ILogger sLogger;

    /**
     * 本地sd日志
     */
    private static boolean sOpenSdLog;

    /**
     * Created lazily by the first openSdLog call and kept after closeSdLog, so reopening reuses it
     * and getKeepFileZip keeps working.
     */
    private static LoggerFileKeeper sLoggerFileKeeper;


    public static void e(String tag, String message) {
        if (isDebug) {
            Log.e(tag, message);
        }

        if (sOpenSdLog && sLoggerFileKeeper != null) {
            try {
                // Catching Throwable keeps a failing file write from reaching the caller, and the
                // ILogger sink below still runs.
                sLoggerFileKeeper.logToSd("[" + tag + "]" + "\t" + "[ERROR]" + "\t" + message);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        if (sLogger != null) {
            sLogger.writeLog(Log.WARN, tag, message);
        }
    }

    /**
     * The throwable reaches Logcat and the ILogger, but the file line holds only tag, level and
     * message.
     */
    public static void w(String tag, String message, Throwable throwable) {
        if (isDebug) {
            Log.w(tag, message, throwable);
        }

        if (sOpenSdLog && sLoggerFileKeeper != null) {
            try {
                sLoggerFileKeeper.logToSd("[" + tag + "]" + "\t" + "[WARN]" + "\t" + message);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        if (sLogger != null) {
            sLogger.writeLog(Log.WARN, tag, message, throwable);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (isDebug) {
            Log.e(tag, message, throwable);
        }

        if (sOpenSdLog && sLoggerFileKeeper != null) {
            try {
                sLoggerFileKeeper.logToSd("[" + tag + "]" + "\t" + "[ERROR]" + "\t" + message);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        if (sLogger != null) {
            sLogger.writeLog(Log.ERROR, tag, message, throwable);
        }
    }

    public static void w(String tag, String message) {
        if (isDebug) {
            Log.w(tag, message);
        }

        if (sOpenSdLog && sLoggerFileKeeper != null) {
            try {
                sLoggerFileKeeper.logToSd("[" + tag + "]" + "\t" + "[WARN]" + "\t" + message);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        if (sLogger != null) {
            sLogger.writeLog(Log.WARN, tag, message);
        }
    }

    public static boolean isOpenSdLog() {
        return sOpenSdLog;
    }

    /**
     * 开启本地sd日志
     */
    public static void openSdLog(Context context) {
        // Repeated calls while logging is open return at once; the Context is used only when no
        // keeper exists yet.
        if (sOpenSdLog) {
            return;
        }
        sOpenSdLog = true;
        if (sLoggerFileKeeper == null) {
            // getExternalFilesDir returns null when external storage is unavailable, and the
            // internal files directory is used instead.
            File externalPath = context.getExternalFilesDir("hybrid");
            String path = externalPath != null ? externalPath.getPath() : context.getFilesDir().getPath();
            sLoggerFileKeeper = new LoggerFileKeeper(path, "hybrid_core");
        }
    }

    /**
     * Only clears the flag; the keeper and its files remain.
     */
    public static void closeSdLog() {
        sOpenSdLog = false;
    }

    /**
     * Returns null if openSdLog has never been called.
     */
    public static File getKeepFileZip() throws FileNotFoundException {
        if (sLoggerFileKeeper != null) {
            return sLoggerFileKeeper.getLogZipFile();
        }
        return null;
    }

    public static void d(String tag, String message) {
        if (isDebug) {
            Log.d(tag, message);
        }

        if (sOpenSdLog && sLoggerFileKeeper != null) {
            try {
                sLoggerFileKeeper.logToSd("[" + tag + "]" + "\t" + "[DEBUG]" + "\t" + message);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        if (sLogger != null) {
            sLogger.writeLog(Log.DEBUG, tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (isDebug) {
            Log.i(tag, message);
        }

        if (sOpenSdLog && sLoggerFileKeeper != null) {
            try {
                sLoggerFileKeeper.logToSd("[" + tag + "]" + "\t" + "[INFO]" + "\t" + message);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        if (sLogger != null) {
            sLogger.writeLog(Log.INFO, tag, message);
        }
    }

    /**
     * Passing null stops forwarding to the external logger.
     */
    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }
}
