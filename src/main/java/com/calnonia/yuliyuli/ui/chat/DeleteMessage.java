/*
 * Chat action naming a message by msgId for deletion. Equality, hashing and the text form all
 * depend on msgId only, so two actions for the same id are interchangeable.
 */
package com.calnonia.yuliyuli.ui.chat;

public final class DeleteMessage extends com.calnonia.yuliyuli.ui.profile.name.ChatAction {
    public final long msgId;

    public DeleteMessage(long msgId) {
        this.msgId = msgId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteMessage)) {
            return false;
        }
        return this.msgId == ((DeleteMessage) obj).msgId;
    }

    public final int hashCode() {
        return Long.hashCode(this.msgId);
    }

    public final String toString() {
        return ("DeleteMessage(msgId=" + this.msgId + ")");
    }
}
