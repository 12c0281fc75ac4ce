/*
 * Chronicle action value carrying a planet id. Two instances are equal exactly when their planetId
 * values match, and the hash code comes from that id alone, so the action can serve as a map or
 * set key.
 */
package com.calnonia.yuliyuli.ui.city.chronicle;


public final class ApplyPlanetId extends ChronicleAction {
    public final long planetId;

    public ApplyPlanetId(long j10) {
        this.planetId = j10;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ApplyPlanetId) && this.planetId == ((ApplyPlanetId) obj).planetId;
        }
        return true;
    }

    public final int hashCode() {
        return Long.hashCode(this.planetId);
    }

    public final String toString() {
        return ("ApplyPlanetId(planetId=" + this.planetId + ")");
    }
}
