/*
 * Retry is a stateless TrialIntent used through its single INSTANCE; any Retry equals any other,
 * with a fixed hash and its name as its string.
 */
package com.calnonia.yuliyuli.ui.member;



public final class Retry extends TrialIntent {
    public static final Retry INSTANCE = new Retry();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Retry)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -397632344;
    }

    public String toString() {
        return "Retry";
    }
}
