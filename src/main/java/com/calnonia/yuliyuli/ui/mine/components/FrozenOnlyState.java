/*
 * ClearState value holding only a frozen count, which alone decides equality, hash and text form.
 */
package com.calnonia.yuliyuli.ui.mine.components;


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
        // Integer.hashCode returns the int unchanged, so a count of 3 hashes to 3, in line with
        // equality on the same field.
        return Integer.hashCode(this.frozenCount);
    }

    @Override
    public final String toString() {
        return ("FrozenOnly(frozenCount=" + this.frozenCount + ")");
    }
}
