/*
 * Chat action value holding the id of one message. equals and hashCode both use msgId alone, so
 * two reports for the same id are interchangeable as map keys or in comparisons.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

/**
 * 举报消息。
 * msgId 为目标消息 ID。
 */
public final class ReportMessage extends ChatAction {

    public final long msgId;

    public ReportMessage(long msgId) {
        super();
        this.msgId = msgId;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportMessage)) {
            return false;
        }
        ReportMessage m = (ReportMessage) other;
        return this.msgId == m.msgId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(msgId);
    }

    @NonNull

    public final String toString() {
        // Prints the id in decimal inside the class name.
        return "ReportMessage(msgId=" + msgId + ")";
    }
}
