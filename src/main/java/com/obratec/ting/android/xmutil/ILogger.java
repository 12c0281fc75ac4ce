/*
 * Two overloads, with and without a throwable, so a sink can record stack traces.
 */
package com.obratec.ting.android.xmutil;

/**
 * An outside log sink; priority is an android.util.Log level.
 */
public interface ILogger {
    void writeLog(int priority, String tag, String msg);

    void writeLog(int priority, String tag, String msg, Throwable throwable);
}
