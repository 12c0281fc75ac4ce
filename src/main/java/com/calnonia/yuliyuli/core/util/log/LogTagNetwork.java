/*
 * Logger3 tag singleton named "Network". toString returns that literal, not the constructor's tag
 * argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagNetwork extends Logger3 {
    public static final LogTagNetwork INSTANCE = new LogTagNetwork("Network");

    public LogTagNetwork(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagNetwork("X") equals INSTANCE and still prints
        // "Network".
        return other instanceof LogTagNetwork;
    }

    @Override
    public final int hashCode() {
        return -1960316475;
    }

    public final String toString() {
        return "Network";
    }
}
