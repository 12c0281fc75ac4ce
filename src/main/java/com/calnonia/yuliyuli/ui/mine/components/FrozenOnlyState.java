package com.calnonia.yuliyuli.ui.mine.components;

import androidx.compose.foundation.r1_2;

/**
 * Equality and hash depend only on frozenCount. For example, a count of 3 hashes to 3.
 */
public final class FrozenOnlyState implements ClearState {
    public final int frozenCount;

    public FrozenOnlyState(int frozenCount) {
        this.frozenCount = frozenCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrozenOnlyState)) {
            return false;
        }
        return this.frozenCount == ((FrozenOnlyState) obj).frozenCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.frozenCount);
    }

    @Override
    public final String toString() {
        return r1_2.k(this.frozenCount, "FrozenOnly(frozenCount=", ")");
    }
}
