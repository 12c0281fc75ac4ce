/*
 * Chat action value keyed by both a message id and a request id. Equality needs both to match, so
 * the same message with a different request is a distinct action.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

/**
 * 按消息 ID 与请求 ID 补刷流式 AI 消息。
 * msgId 为目标消息 ID，requestId 为对应的请求 ID。
 */
public final class RefreshAiStreamMessage extends ChatAction {

    public final long msgId;

    public final long requestId;

    public RefreshAiStreamMessage(long msgId, long requestId) {
        super();
        this.msgId = msgId;
        this.requestId = requestId;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefreshAiStreamMessage)) {
            return false;
        }
        RefreshAiStreamMessage m = (RefreshAiStreamMessage) other;
        if (this.msgId != m.msgId) {
            return false;
        }
        return this.requestId == m.requestId;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(msgId);
        // Combines both ids as the msgId hash times 31 plus the requestId hash. For msgId 1 and
        // requestId 2 that is 1 × 31 + 2 = 33.
        return (result * 31) + Long.hashCode(requestId);
    }

    @NonNull

    public final String toString() {
        return "RefreshAiStreamMessage(msgId=" + msgId + ", requestId=" + requestId + ")";
    }
}
