/*
 * Chat action value carrying the id of a message whose voice playback finished. Equality and
 * hashing use only msgId, so two instances for the same message compare equal, and toString prints
 * that id.
 */
package com.calnonia.yuliyuli.ui.chat;


import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class VoicePlaybackCompleted extends ChatAction {
    public final long msgId;

    public VoicePlaybackCompleted(long j10) {
        this.msgId = j10;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof VoicePlaybackCompleted) && this.msgId == ((VoicePlaybackCompleted) obj).msgId;
        }
        return true;
    }

    public final int hashCode() {
        return Long.hashCode(this.msgId);
    }

    public final String toString() {
        return ("VoicePlaybackCompleted(msgId=" + this.msgId + ")");
    }
}
