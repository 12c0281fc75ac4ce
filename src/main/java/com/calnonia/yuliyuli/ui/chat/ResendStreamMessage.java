/*
 * A chat action naming a local message id. Equality and hash use that id alone. A ResendMessage
 * with the same id is never equal to it, because the type check comes first.
 */
package com.calnonia.yuliyuli.ui.chat;


import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class ResendStreamMessage extends ChatAction {
    public final long localMsgId;

    public ResendStreamMessage(long localMsgId) {
        this.localMsgId = localMsgId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ResendStreamMessage) && this.localMsgId == ((ResendStreamMessage) obj).localMsgId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.localMsgId);
    }

    @Override
    public String toString() {
        return ("ResendStreamMessage(localMsgId=" + this.localMsgId + ")");
    }
}
