/*
 * Immutable ClearState value that pairs a frozen count with a number of days until clearing.
 * Equality, hash and text form each use both ints.
 */
package com.calnonia.yuliyuli.ui.mine.components;

public final class ClearCountdownState implements ClearState {
    public final int frozenCount;
    public final int daysUntilClear;

    public ClearCountdownState(int frozenCount, int daysUntilClear) {
        this.frozenCount = frozenCount;
        this.daysUntilClear = daysUntilClear;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearCountdownState)) {
            return false;
        }
        ClearCountdownState clearCountdownState = (ClearCountdownState) obj;
        if (this.frozenCount != clearCountdownState.frozenCount) {
            return false;
        }
        return this.daysUntilClear == clearCountdownState.daysUntilClear;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so this combines as 31 * frozenCount +
        // daysUntilClear; for example (2, 5) hashes to 67.
        int hashCode = Integer.hashCode(this.frozenCount);
        return Integer.hashCode(this.daysUntilClear) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return "ClearCountdown(frozenCount=" + this.frozenCount + ", daysUntilClear=" + this.daysUntilClear + ")";
    }
}
