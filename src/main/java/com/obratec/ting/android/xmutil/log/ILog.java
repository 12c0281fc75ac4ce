/*
 * Four-level logging contract keyed by tag; implementations choose where the lines go.
 */
package com.obratec.ting.android.xmutil.log;

/**
 * A log with four levels; FileLog writes to a file, LogManager to logcat.
 */
public interface ILog {
    void debug(String tag, String log);

    void info(String tag, String log);

    void warn(String tag, String log);

    void error(String tag, String log);
}
