/*
 * Immutable event that carries the id of a confirmed region. Two instances are equal exactly when
 * their ids match, and the hash comes from the id alone, so equal events hash alike.
 */
package com.calnonia.yuliyuli.ui.city.planet;


public final class ConfirmRegionSelectionEvent extends PlanetEvent {
    public final long regionId;

    public ConfirmRegionSelectionEvent(long regionId) {
        this.regionId = regionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails this instanceof test, so equals returns false rather than
        // throwing.
        if (!(obj instanceof ConfirmRegionSelectionEvent)) {
            return false;
        }
        return this.regionId == ((ConfirmRegionSelectionEvent) obj).regionId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.regionId);
    }

    @Override
    public final String toString() {
        return ("ConfirmRegionSelection(regionId=" + this.regionId + ")");
    }
}
