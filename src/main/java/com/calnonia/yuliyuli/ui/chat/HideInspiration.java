/*
 * Stateless chat action exposed as INSTANCE. Its equals accepts any HideInspiration and the
 * constant hash agrees with that, so every instance behaves as the same value.
 */
package com.calnonia.yuliyuli.ui.chat;

public final class HideInspiration extends com.calnonia.yuliyuli.ui.profile.name.ChatAction {
    public static final HideInspiration INSTANCE = new HideInspiration();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HideInspiration)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1495966834;
    }

    public final String toString() {
        return "HideInspiration";
    }
}
