/*
 * Shared singleton for the WARN log level. Its constructor passes 0 to the LogLevel constructor.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogLevelWarn extends LogLevel {
    public static final LogLevelWarn INSTANCE = new LogLevelWarn();

    public LogLevelWarn() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any LogLevelWarn equals any other, so a separately constructed one still matches
        // INSTANCE.
        return other instanceof LogLevelWarn;
    }

    @Override
    public final int hashCode() {
        return -656325765;
    }

    public final String toString() {
        return "WARN";
    }
}
