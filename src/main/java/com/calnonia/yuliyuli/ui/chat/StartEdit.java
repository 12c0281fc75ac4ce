/*
 * Chat action asking to edit the message identified by msgId. Equality and hash depend on that id
 * alone, so StartEdit(5) equals any other StartEdit(5).
 */
package com.calnonia.yuliyuli.ui.chat;

public final class StartEdit extends com.calnonia.yuliyuli.ui.profile.name.ChatAction {
    public final long msgId;

    public StartEdit(long msgId) {
        this.msgId = msgId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartEdit)) {
            return false;
        }
        return this.msgId == ((StartEdit) obj).msgId;
    }

    public final int hashCode() {
        return Long.hashCode(this.msgId);
    }

    public final String toString() {
        return ("StartEdit(msgId=" + this.msgId + ")");
    }
}
