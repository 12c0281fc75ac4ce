/*
 * One-shot UI event carrying a message id. Equality and hash both use msgId alone, so two events
 * for the same message compare equal.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** 触发心形动画 */
public final class TriggerHeartAnimation extends ChatUiEvent {

    public final long msgId;

    public TriggerHeartAnimation(long msgId) {
        super();
        this.msgId = msgId;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TriggerHeartAnimation)) {
            return false;
        }
        TriggerHeartAnimation that = (TriggerHeartAnimation) other;
        return this.msgId == that.msgId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the 64-bit id into an int, so distinct ids can share a hash, while
        // equal events always do.
        return Long.hashCode(msgId);
    }

    @NonNull

    public final String toString() {
        return "TriggerHeartAnimation(msgId=" + msgId + ")";
    }
}
