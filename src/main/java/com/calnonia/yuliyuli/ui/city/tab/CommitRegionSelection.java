/*
 * City tab event carrying the id of the region to select. Instances compare and hash by regionId
 * alone. For example, CommitRegionSelection(3) equals another CommitRegionSelection(3) and prints
 * as CommitRegionSelection(regionId=3).
 */
package com.calnonia.yuliyuli.ui.city.tab;


public final class CommitRegionSelection extends CityTabEvent2 {
    public final long regionId;

    public CommitRegionSelection(long j) {
        this.regionId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This test also rejects null and other events, even ones whose id field has the same
        // value.
        if (!(obj instanceof CommitRegionSelection)) {
            return false;
        }
        return this.regionId == ((CommitRegionSelection) obj).regionId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.regionId);
    }

    @Override
    public final String toString() {
        return ("CommitRegionSelection(regionId=" + this.regionId + ")");
    }
}
