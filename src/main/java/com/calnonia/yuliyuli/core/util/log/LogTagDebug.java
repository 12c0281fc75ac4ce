/*
 * Logger3 tag singleton named "Debug". toString returns that literal, not the constructor's tag
 * argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagDebug extends Logger3 {
    public static final LogTagDebug INSTANCE = new LogTagDebug("Debug");

    public LogTagDebug(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagDebug("X") equals INSTANCE and still prints
        // "Debug".
        return other instanceof LogTagDebug;
    }

    @Override
    public final int hashCode() {
        return -1508497494;
    }

    public final String toString() {
        return "Debug";
    }
}
