/*
 * Chat action value carrying one message id. Two instances are equal exactly when their msgId
 * values match.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

/**
 * 补刷单条 AI 消息。
 * msgId 为目标消息 ID。
 */
public final class RefreshAiMessage extends ChatAction {

    public final long msgId;

    public RefreshAiMessage(long msgId) {
        super();
        this.msgId = msgId;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefreshAiMessage)) {
            return false;
        }
        RefreshAiMessage m = (RefreshAiMessage) other;
        return this.msgId == m.msgId;
    }

    @Override
    public final int hashCode() {
        // The hash comes from msgId alone, matching equals, so equal actions always land in the
        // same hash bucket.
        return Long.hashCode(msgId);
    }

    @NonNull

    public final String toString() {
        return "RefreshAiMessage(msgId=" + msgId + ")";
    }
}
