/*
 * Shared action that carries no data. Any KeepOldDream equals any other, and all share one
 * constant hash code, so comparisons never depend on identity.
 */
package com.calnonia.yuliyuli.ui.stardream.detail;

public final class KeepOldDream extends StarDreamDetailAction {
    public static final KeepOldDream INSTANCE = new KeepOldDream();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeepOldDream)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 700407035;
    }

    @Override
    public final String toString() {
        return "KeepOldDream";
    }
}
