/*
 * UI event carrying the msgId of one message. Equality and hash use that id only, so two events
 * for the same message compare equal even as separate objects.
 */
package com.calnonia.yuliyuli.ui.chat;

public final class NaturalEndEffect extends ChatUiEvent {
    public final long msgId;

    public NaturalEndEffect(long msgId) {
        this.msgId = msgId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NaturalEndEffect)) {
            return false;
        }
        return this.msgId == ((NaturalEndEffect) obj).msgId;
    }

    public final int hashCode() {
        return Long.hashCode(this.msgId);
    }

    public final String toString() {
        return ("ShowNaturalEndConfirm(msgId=" + this.msgId + ")");
    }
}
