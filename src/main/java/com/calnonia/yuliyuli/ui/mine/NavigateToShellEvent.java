/*
 * Singleton navigation event among the MineEvent types, with value-style equality, so every
 * NavigateToShellEvent compares equal.
 */
package com.calnonia.yuliyuli.ui.mine;

public final class NavigateToShellEvent extends MineEvent {
    public static final NavigateToShellEvent INSTANCE = new NavigateToShellEvent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type check alone decides equality, which matches the constant hashCode.
        return !(other instanceof NavigateToShellEvent) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -1621717281;
    }

    @Override
    public final String toString() {
        return "NavigateToShell";
    }
}
