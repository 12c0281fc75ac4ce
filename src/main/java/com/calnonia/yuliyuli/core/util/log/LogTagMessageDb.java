/*
 * Logger3 tag singleton named "MessageDb". toString returns that literal, not the constructor's
 * tag argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagMessageDb extends Logger3 {
    public static final LogTagMessageDb INSTANCE = new LogTagMessageDb("MessageDb");

    public LogTagMessageDb(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagMessageDb("X") equals INSTANCE and still prints
        // "MessageDb".
        return other instanceof LogTagMessageDb;
    }

    @Override
    public final int hashCode() {
        return -1876283204;
    }

    public final String toString() {
        return "MessageDb";
    }
}
