/*
 * Logger3 tag singleton named "Crash". toString returns that literal, not the constructor's tag
 * argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagCrash extends Logger3 {
    public static final LogTagCrash INSTANCE = new LogTagCrash("Crash");

    public LogTagCrash(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagCrash("X") equals INSTANCE and still prints
        // "Crash".
        return other instanceof LogTagCrash;
    }

    @Override
    public final int hashCode() {
        return -1509034754;
    }

    public final String toString() {
        return "Crash";
    }
}
