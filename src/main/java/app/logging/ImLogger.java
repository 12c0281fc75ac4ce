/*
 * Static logger for IM events. The helper methods build an event tag, mostly ending in the uid,
 * and call log(). log() writes to Logcat or to Logger depending on DebugConfig.logMode, then
 * passes the entry to the LogSink registered in sinks under that uid.
 */
package app.logging;

import android.util.Log;

import com.obratec.ting.android.xmutil.Logger;


import java.util.concurrent.ConcurrentHashMap;

public abstract class ImLogger {

    // uid -> LogSink
    public static final ConcurrentHashMap<String, LogSink> sinks = new ConcurrentHashMap<>();

    // ---------------------------------------------------------------------
    // 用户级别日志
    // ---------------------------------------------------------------------

    public static void logInit(String uid, String msg) {
        log(uid, "im_init_" + uid, msg, "INFO", null);
    }

    public static void logLogin(String uid, String msg, boolean first) {
        // For example, uid 42 gives im_first_login_42 when first is true and im_relogin_42
        // otherwise.
        String tag = first ? "im_first_login_" + uid : "im_relogin_" + uid;
        log(uid, tag, msg, "INFO", null);
    }

    public static void logReceive(String uid, String msg) {
        log(uid, "im_receive_msg_" + uid, msg, "INFO", null);
    }

    public static void logSend(String uid, String msg) {
        log(uid, "im_send_msg_" + uid, msg, "INFO", null);
    }

    public static void info(String uid, String msg) {
        // Unlike the other helpers, this tag is fixed as im_event, so here the uid only chooses
        // the sink.
        log(uid, "im_event", msg, "INFO", null);
    }

    /**
     * This is the only helper that uses category ERROR and a non-null throwable. The throwable
     * reaches the sink only, because the local output logs just the tag and the message.
     */
    public static void logException(Exception e, String uid, String msg) {
        log(uid, "im_catch_exception_" + uid, msg, "ERROR", e);
    }

    // ---------------------------------------------------------------------
    // 日志输出与 LogSink 分发
    // ---------------------------------------------------------------------

    public static void log(
            String uid,
            String eventTag,
            String message,
            String category,
            Throwable throwable
    ) {

        // Only logMode 1 sends output to Logger; every other value uses Log.d.
        if (DebugConfig.logMode != 1) {
            // Android Logcat（实时观察）
            Log.d(eventTag, message);
        } else {
            Logger.d(eventTag, message);
        }

        // 转发给为该 uid 注册的 LogSink
        LogSink sink = sinks.get(uid);
        // A uid with no registered sink is logged locally only. uid must be non-null, because
        // ConcurrentHashMap.get throws NullPointerException for a null key.
        if (sink != null) {
            sink.write(uid, eventTag, category, message, throwable);
        }
    }
}
