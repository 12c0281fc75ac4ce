/*
 * ClaimTrial is a stateless TrialIntent used through its single INSTANCE; equals accepts any
 * ClaimTrial, and hashCode and toString return fixed values.
 */
package com.calnonia.yuliyuli.ui.member;



public final class ClaimTrial extends TrialIntent {
    public static final ClaimTrial INSTANCE = new ClaimTrial();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClaimTrial)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -704576966;
    }

    public String toString() {
        return "ClaimTrial";
    }
}
