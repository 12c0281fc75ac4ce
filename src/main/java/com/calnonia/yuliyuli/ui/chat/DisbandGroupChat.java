/*
 * Stateless chat action with a shared INSTANCE. Any two DisbandGroupChat objects compare equal,
 * and the fixed hash keeps hashCode consistent with that equality.
 */
package com.calnonia.yuliyuli.ui.chat;

public final class DisbandGroupChat extends com.calnonia.yuliyuli.ui.profile.name.ChatAction {
    public static final DisbandGroupChat INSTANCE = new DisbandGroupChat();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisbandGroupChat)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -243825810;
    }

    public final String toString() {
        return "DisbandGroupChat";
    }
}
