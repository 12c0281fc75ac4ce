/*
 * Value key pairing a planet id with a region id. Two keys are equal only when both ids match, and
 * hashCode is 31 times the planet hash plus the region hash.
 */
package com.calnonia.yuliyuli.ui.city.tab;


import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

public final class RegionCharactersSyncKey {
    public final long planetId;
    public final long regionId;

    public RegionCharactersSyncKey(long j, long j2) {
        this.planetId = j;
        this.regionId = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegionCharactersSyncKey)) {
            return false;
        }
        RegionCharactersSyncKey regionCharactersSyncKey = (RegionCharactersSyncKey) obj;
        return this.planetId == regionCharactersSyncKey.planetId && this.regionId == regionCharactersSyncKey.regionId;
    }

    @Override
    public final int hashCode() {
        // Example: planetId 1 and regionId 2 give 31 * 1 + 2 = 33. Swapping them gives 31 * 2 + 1
        // = 63, so order matters.
        return Long.hashCode(this.regionId) + (Long.hashCode(this.planetId) * 31);
    }

    @Override
    public final String toString() {
        // The builder already holds the planet part. regionId and the closing ")" are passed to
        // PlanetUtils.appendLongAndString to finish the text.
        return PlanetUtils.appendLongAndString(this.regionId, ")", new StringBuilder("RegionCharactersSyncKey(planetId=").append(this.planetId).append(", regionId="));
    }
}
