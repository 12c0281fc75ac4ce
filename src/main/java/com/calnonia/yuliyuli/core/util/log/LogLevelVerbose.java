/*
 * Shared singleton for the VERBOSE log level. Its constructor passes 0 to the LogLevel
 * constructor.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogLevelVerbose extends LogLevel {
    public static final LogLevelVerbose INSTANCE = new LogLevelVerbose();

    public LogLevelVerbose() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LogLevelVerbose;
    }

    @Override
    public final int hashCode() {
        // The hash is fixed, which stays consistent with equals because every LogLevelVerbose
        // instance equals every other.
        return 1611967565;
    }

    public final String toString() {
        return "VERBOSE";
    }
}
