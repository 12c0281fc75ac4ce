/*
 * Logger3 tag singleton named "City". toString returns that literal, not the constructor's tag
 * argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagCity extends Logger3 {
    public static final LogTagCity INSTANCE = new LogTagCity("City");

    public LogTagCity(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagCity("X") equals INSTANCE and still prints
        // "City".
        return other instanceof LogTagCity;
    }

    @Override
    public final int hashCode() {
        return 1890976052;
    }

    public final String toString() {
        return "City";
    }
}
