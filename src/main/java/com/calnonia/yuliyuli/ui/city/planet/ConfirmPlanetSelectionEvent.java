/*
 * Immutable event that carries the id of a confirmed planet. Two instances are equal exactly when
 * their ids match, and the hash comes from the id alone, so equal events hash alike.
 */
package com.calnonia.yuliyuli.ui.city.planet;


public final class ConfirmPlanetSelectionEvent extends PlanetEvent {
    public final long planetId;

    public ConfirmPlanetSelectionEvent(long planetId) {
        this.planetId = planetId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails this instanceof test, so equals returns false rather than
        // throwing.
        if (!(obj instanceof ConfirmPlanetSelectionEvent)) {
            return false;
        }
        return this.planetId == ((ConfirmPlanetSelectionEvent) obj).planetId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.planetId);
    }

    @Override
    public final String toString() {
        return ("ConfirmPlanetSelection(planetId=" + this.planetId + ")");
    }
}
