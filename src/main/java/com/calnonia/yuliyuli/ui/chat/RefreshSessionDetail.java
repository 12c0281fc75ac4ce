/*
 * Stateless chat action with a shared INSTANCE. Equality checks only the type, so a separately
 * constructed RefreshSessionDetail still equals INSTANCE, and toString returns the bare class
 * name.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

/** 刷新会话详情 */
public final class RefreshSessionDetail extends ChatAction {

    public static final RefreshSessionDetail INSTANCE = new RefreshSessionDetail();

    public RefreshSessionDetail() {
        super();
    }

    @NonNull

    public final String toString() {
        return "RefreshSessionDetail";
    }

    public final int hashCode() {
        // A fixed hash, consistent with equality by type alone.
        return -105345050;
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof RefreshSessionDetail) {
            return true;
        } else {
            return false;
        }
    }
}
