/*
 * Shared singleton for the INFO log level. Its constructor passes 0 to the LogLevel constructor.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogLevelInfo extends LogLevel {
    public static final LogLevelInfo INSTANCE = new LogLevelInfo();

    public LogLevelInfo() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any LogLevelInfo equals any other, so a separately constructed one still matches
        // INSTANCE.
        return other instanceof LogLevelInfo;
    }

    @Override
    public final int hashCode() {
        return -656730717;
    }

    public final String toString() {
        return "INFO";
    }
}
