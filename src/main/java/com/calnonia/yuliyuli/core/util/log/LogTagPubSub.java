/*
 * Logger3 tag singleton named "PubSub". toString returns that literal, not the constructor's tag
 * argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagPubSub extends Logger3 {
    public static final LogTagPubSub INSTANCE = new LogTagPubSub("PubSub");

    public LogTagPubSub(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagPubSub("X") equals INSTANCE and still prints
        // "PubSub".
        return other instanceof LogTagPubSub;
    }

    @Override
    public final int hashCode() {
        return 839511948;
    }

    public final String toString() {
        return "PubSub";
    }
}
