/*
 * Stateless chat action, sent as INSTANCE when ActivityClickListener handles kind 2. Any
 * RemoveImageAttachment equals any other, since equals checks only the type.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

/** 移除图片附件 */
public final class RemoveImageAttachment extends ChatAction {

    public static final RemoveImageAttachment INSTANCE = new RemoveImageAttachment();

    public RemoveImageAttachment() {
        super();
    }

    @NonNull

    public final String toString() {
        return "RemoveImageAttachment";
    }

    public final int hashCode() {
        // A constant hash keeps equal instances hashing alike.
        return -1948785024;
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof RemoveImageAttachment) {
            return true;
        } else {
            return false;
        }
    }
}
