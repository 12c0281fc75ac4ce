/*
 * Logger3 tag singleton named "Chat". toString returns that literal, not the constructor's tag
 * argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagChat extends Logger3 {
    public static final LogTagChat INSTANCE = new LogTagChat("Chat");

    public LogTagChat(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagChat("X") equals INSTANCE and still prints
        // "Chat".
        return other instanceof LogTagChat;
    }

    @Override
    public final int hashCode() {
        return 1890974497;
    }

    public final String toString() {
        return "Chat";
    }
}
