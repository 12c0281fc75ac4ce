/*
 * Fresh-news event that carries an int index and is compared by that index alone.
 */
package com.calnonia.yuliyuli.ui.session.freshnews;


public final class ToggleFreshMomentLike extends FreshNewsEvent {
    public final int index;

    public ToggleFreshMomentLike(int i) {
        this.index = i;
    }

    /**
     * Two events with index 3 are equal and share Integer.hashCode(3), which is 3; toString prints
     * ToggleFreshMomentLike(index=3).
     */
    @Override
    public final boolean equals(Object what) {
        if (this == what) {
            return true;
        }
        if (!(what instanceof ToggleFreshMomentLike)) {
            return false;
        }
        return this.index == ((ToggleFreshMomentLike) what).index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return ("ToggleFreshMomentLike(index=" + this.index + ")");
    }
}
