/*
 * A chat action carrying a message id. Two instances are equal exactly when their ids match, and
 * the hash is derived from the id, so ConfirmNaturalEnd(5) equals another ConfirmNaturalEnd(5).
 * StarDreamChatAction kind 0 sends it.
 */
package com.calnonia.yuliyuli.ui.chat;


import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class ConfirmNaturalEnd extends ChatAction {
    public final long msgId;

    public ConfirmNaturalEnd(long j) {
        this.msgId = j;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ConfirmNaturalEnd) && this.msgId == ((ConfirmNaturalEnd) obj).msgId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.msgId);
    }

    @Override
    public String toString() {
        return ("ConfirmNaturalEnd(msgId=" + this.msgId + ")");
    }
}
