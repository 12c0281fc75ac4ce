/*
 * Logger3 tag singleton named "Login". toString returns that literal, not the constructor's tag
 * argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagLogin extends Logger3 {
    public static final LogTagLogin INSTANCE = new LogTagLogin("Login");

    public LogTagLogin(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagLogin("X") equals INSTANCE and still prints
        // "Login".
        return other instanceof LogTagLogin;
    }

    @Override
    public final int hashCode() {
        return -1500806976;
    }

    public final String toString() {
        return "Login";
    }
}
