/*
 * Shared singleton for the ASSERT log level. Its constructor passes 0 to the LogLevel constructor.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogLevelAssert extends LogLevel {
    public static final LogLevelAssert INSTANCE = new LogLevelAssert();

    public LogLevelAssert() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LogLevelAssert;
    }

    @Override
    public final int hashCode() {
        // The hash is fixed, which stays consistent with equals because every LogLevelAssert
        // instance equals every other.
        return 17938171;
    }

    public final String toString() {
        return "ASSERT";
    }
}
