/*
 * Singleton intent with no data: equals accepts any LoadAction, hashCode returns a constant and
 * toString returns "Load".
 */
package com.calnonia.yuliyuli.ui.interactive;

public final class LoadAction extends InteractiveIntent {
    public static final LoadAction INSTANCE = new LoadAction();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any LoadAction counts as equal, not only INSTANCE, which keeps equals consistent with
        // the constant hash.
        if (!(other instanceof LoadAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -109312904;
    }

    @Override
    public final String toString() {
        return "Load";
    }
}
