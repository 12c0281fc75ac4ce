/*
 * Logger3 tag singleton named "Media3". toString returns that literal, not the constructor's tag
 * argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagMedia3 extends Logger3 {
    public static final LogTagMedia3 INSTANCE = new LogTagMedia3("Media3");

    public LogTagMedia3(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagMedia3("X") equals INSTANCE and still prints
        // "Media3".
        return other instanceof LogTagMedia3;
    }

    @Override
    public final int hashCode() {
        return 738928216;
    }

    public final String toString() {
        return "Media3";
    }
}
