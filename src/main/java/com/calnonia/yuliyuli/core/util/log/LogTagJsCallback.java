/*
 * Logger3 tag singleton named "JSCallback". toString returns that literal, not the constructor's
 * tag argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagJsCallback extends Logger3 {
    public static final LogTagJsCallback INSTANCE = new LogTagJsCallback("JSCallback");

    public LogTagJsCallback(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagJsCallback("X") equals INSTANCE and still
        // prints "JSCallback".
        return other instanceof LogTagJsCallback;
    }

    @Override
    public final int hashCode() {
        return 202507671;
    }

    public final String toString() {
        return "JSCallback";
    }
}
