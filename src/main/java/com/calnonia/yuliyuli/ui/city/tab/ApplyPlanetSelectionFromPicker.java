/*
 * Carries the planet id chosen in a picker as a city-tab event. Two instances are equal exactly
 * when their ids match, and the hash comes from that same id, so equality and hashing always
 * agree.
 */
package com.calnonia.yuliyuli.ui.city.tab;


public final class ApplyPlanetSelectionFromPicker extends CityTabEvent {
    public final long planetId;

    public ApplyPlanetSelectionFromPicker(long j) {
        this.planetId = j;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApplyPlanetSelectionFromPicker)) {
            return false;
        }
        // Any other CityTabEvent subclass fails the instanceof check and compares unequal, even if
        // it holds the same long.
        return this.planetId == ((ApplyPlanetSelectionFromPicker) other).planetId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.planetId);
    }

    @Override
    public final String toString() {
        return ("ApplyPlanetSelectionFromPicker(planetId=" + this.planetId + ")");
    }
}
