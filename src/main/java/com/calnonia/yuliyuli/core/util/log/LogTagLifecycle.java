/*
 * Logger3 tag singleton named "Lifecycle". toString returns that literal, not the constructor's
 * tag argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagLifecycle extends Logger3 {
    public static final LogTagLifecycle INSTANCE = new LogTagLifecycle("Lifecycle");

    public LogTagLifecycle(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagLifecycle("X") equals INSTANCE and still prints
        // "Lifecycle".
        return other instanceof LogTagLifecycle;
    }

    @Override
    public final int hashCode() {
        return -738593471;
    }

    public final String toString() {
        return "Lifecycle";
    }
}
