/*
 * Chat action reporting whether user input is active. With a single boolean field there are just
 * two distinct values, and each instance equals and hashes like any other with the same flag.
 */
package com.calnonia.yuliyuli.ui.chat;

public final class SetUserInputActive extends com.calnonia.yuliyuli.ui.profile.name.ChatAction {
    public final boolean active;

    public SetUserInputActive(boolean active) {
        this.active = active;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetUserInputActive)) {
            return false;
        }
        return this.active == ((SetUserInputActive) obj).active;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.active);
    }

    public final String toString() {
        return "SetUserInputActive(active=" + this.active + ")";
    }
}
