/*
 * Chat action naming, by msgId, the voice message to toggle. Equality and hash use msgId only, so
 * two toggles for the same message are equal even when created separately.
 */
package com.calnonia.yuliyuli.ui.chat;

public final class ToggleVoiceMessage extends com.calnonia.yuliyuli.ui.profile.name.ChatAction {
    public final long msgId;

    public ToggleVoiceMessage(long msgId) {
        this.msgId = msgId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleVoiceMessage)) {
            return false;
        }
        return this.msgId == ((ToggleVoiceMessage) obj).msgId;
    }

    public final int hashCode() {
        return Long.hashCode(this.msgId);
    }

    public final String toString() {
        return ("ToggleVoiceMessage(msgId=" + this.msgId + ")");
    }
}
