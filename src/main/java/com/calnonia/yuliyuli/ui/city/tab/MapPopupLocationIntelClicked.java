/*
 * City tab event carrying the id of the location whose intel entry was clicked in a map popup.
 * Equality and hashCode use locationId only. For example, MapPopupLocationIntelClicked(4) prints
 * as MapPopupLocationIntelClicked(locationId=4).
 */
package com.calnonia.yuliyuli.ui.city.tab;


public final class MapPopupLocationIntelClicked extends CityTabEvent2 {
    public final long locationId;

    public MapPopupLocationIntelClicked(long j) {
        this.locationId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null and other CityTabEvent2 types, so only a matching locationId on this class
        // counts as equal.
        if (!(obj instanceof MapPopupLocationIntelClicked)) {
            return false;
        }
        return this.locationId == ((MapPopupLocationIntelClicked) obj).locationId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.locationId);
    }

    @Override
    public final String toString() {
        return ("MapPopupLocationIntelClicked(locationId=" + this.locationId + ")");
    }
}
