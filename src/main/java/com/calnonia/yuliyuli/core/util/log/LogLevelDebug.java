/*
 * Shared singleton for the DEBUG log level. Its constructor passes 0 to the LogLevel constructor.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogLevelDebug extends LogLevel {
    public static final LogLevelDebug INSTANCE = new LogLevelDebug();

    public LogLevelDebug() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any LogLevelDebug equals any other, so a separately constructed one still matches
        // INSTANCE.
        return other instanceof LogLevelDebug;
    }

    @Override
    public final int hashCode() {
        return 1111294942;
    }

    public final String toString() {
        return "DEBUG";
    }
}
