/*
 * Stateless chat action exposed as INSTANCE. equals accepts any RequestInspiration, and the fixed
 * hash and name-only toString stay in line with that.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

/** 请求灵感 */
public final class RequestInspiration extends ChatAction {

    /**
     * Created once, when the class initializes.
     */
    public static final RequestInspiration INSTANCE = new RequestInspiration();

    public RequestInspiration() {
        super();
    }

    @NonNull

    public final String toString() {
        return "RequestInspiration";
    }

    public final int hashCode() {
        return 35295189;
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof RequestInspiration) {
            return true;
        } else {
            return false;
        }
    }
}
