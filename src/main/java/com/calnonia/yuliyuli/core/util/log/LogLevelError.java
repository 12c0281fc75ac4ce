/*
 * Shared singleton for the ERROR log level. Its constructor passes 0 to the LogLevel constructor.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogLevelError extends LogLevel {
    public static final LogLevelError INSTANCE = new LogLevelError();

    public LogLevelError() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LogLevelError;
    }

    @Override
    public final int hashCode() {
        // The hash is fixed, which stays consistent with equals because every LogLevelError
        // instance equals every other.
        return 1112620947;
    }

    public final String toString() {
        return "ERROR";
    }
}
