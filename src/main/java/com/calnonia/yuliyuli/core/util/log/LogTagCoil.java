/*
 * Logger3 tag singleton named "Coil". toString returns that literal, not the constructor's tag
 * argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagCoil extends Logger3 {
    public static final LogTagCoil INSTANCE = new LogTagCoil("Coil");

    public LogTagCoil(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagCoil("X") equals INSTANCE and still prints
        // "Coil".
        return other instanceof LogTagCoil;
    }

    @Override
    public final int hashCode() {
        return 1890981464;
    }

    public final String toString() {
        return "Coil";
    }
}
