/*
 * Stateless chat action with one shared INSTANCE. Equality is by type only, and the constant hash
 * and name-only toString match that.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

/** 举报角色 */
public final class ReportCharacter extends ChatAction {

    /**
     * The constructor stays public, so extra instances can exist, but each of them equals this
     * one.
     */
    public static final ReportCharacter INSTANCE = new ReportCharacter();

    public ReportCharacter() {
        super();
    }

    @NonNull

    public final String toString() {
        return "ReportCharacter";
    }

    public final int hashCode() {
        return -62471269;
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ReportCharacter) {
            return true;
        } else {
            return false;
        }
    }
}
