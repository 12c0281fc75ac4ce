/*
 * Logger3 tag singleton named "MessageCenter". toString returns that literal, not the
 * constructor's tag argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagMessageCenter extends Logger3 {
    public static final LogTagMessageCenter INSTANCE = new LogTagMessageCenter("MessageCenter");

    public LogTagMessageCenter(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagMessageCenter("X") equals INSTANCE and still
        // prints "MessageCenter".
        return other instanceof LogTagMessageCenter;
    }

    @Override
    public final int hashCode() {
        return 412393875;
    }

    public final String toString() {
        return "MessageCenter";
    }
}
