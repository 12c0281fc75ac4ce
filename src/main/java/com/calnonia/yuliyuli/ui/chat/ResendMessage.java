/*
 * A chat action naming a local message id. Equality and hash use that id alone, so two requests
 * for the same message, such as ResendMessage(7) twice, compare equal.
 */
package com.calnonia.yuliyuli.ui.chat;


import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class ResendMessage extends ChatAction {
    public final long localMsgId;

    public ResendMessage(long localMsgId) {
        this.localMsgId = localMsgId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ResendMessage) && this.localMsgId == ((ResendMessage) obj).localMsgId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.localMsgId);
    }

    @Override
    public String toString() {
        return ("ResendMessage(localMsgId=" + this.localMsgId + ")");
    }
}
