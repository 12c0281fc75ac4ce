/*
 * Stateless chat action used as a singleton. Equality is by type, so any CancelEdit equals
 * INSTANCE, even one built through the public constructor.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

/** 取消编辑 */
public final class CancelEdit extends ChatAction {

    public static final CancelEdit INSTANCE = new CancelEdit();

    public CancelEdit() {
        super();
    }

    @NonNull

    public final String toString() {
        return "CancelEdit";
    }

    public final int hashCode() {
        // A constant hash keeps hashCode consistent with the type-only equals.
        return 590163102;
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CancelEdit) {
            return true;
        } else {
            return false;
        }
    }
}
