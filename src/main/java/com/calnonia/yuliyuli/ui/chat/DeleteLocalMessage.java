/*
 * Chat action carrying the local id of a message to delete. Two instances are equal exactly when
 * their localMsgId values match, and the hash comes from that id alone, so equal actions hash
 * alike.
 */
package com.calnonia.yuliyuli.ui.chat;

public final class DeleteLocalMessage extends com.calnonia.yuliyuli.ui.profile.name.ChatAction {
    public final long localMsgId;

    public DeleteLocalMessage(long localMsgId) {
        this.localMsgId = localMsgId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteLocalMessage)) {
            return false;
        }
        return this.localMsgId == ((DeleteLocalMessage) obj).localMsgId;
    }

    public final int hashCode() {
        return Long.hashCode(this.localMsgId);
    }

    public final String toString() {
        return ("DeleteLocalMessage(localMsgId=" + this.localMsgId + ")");
    }
}
