/*
 * A chat action carrying a message id. Equality and hash use that id alone, so
 * ContinueStayInDream(5) twice compares equal. StarDreamChatAction sends it for every kind other
 * than 0.
 */
package com.calnonia.yuliyuli.ui.chat;


import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class ContinueStayInDream extends ChatAction {
    public final long msgId;

    public ContinueStayInDream(long j) {
        this.msgId = j;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ContinueStayInDream) && this.msgId == ((ContinueStayInDream) obj).msgId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.msgId);
    }

    @Override
    public String toString() {
        return ("ContinueStayInDream(msgId=" + this.msgId + ")");
    }
}
