/*
 * Logger3 tag singleton named "Profile". toString returns that literal, not the constructor's tag
 * argument.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class LogTagProfile extends Logger3 {
    public static final LogTagProfile INSTANCE = new LogTagProfile("Profile");

    public LogTagProfile(String tag) {
        super(tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class alone, so new LogTagProfile("X") equals INSTANCE and still prints
        // "Profile".
        return other instanceof LogTagProfile;
    }

    @Override
    public final int hashCode() {
        return 181739840;
    }

    public final String toString() {
        return "Profile";
    }
}
