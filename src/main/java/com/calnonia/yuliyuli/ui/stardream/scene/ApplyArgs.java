/*
 * Click action that carries a region id and compares by value. Two ApplyArgs are equal exactly
 * when their regionId values match. The hash comes from Long.hashCode, so equal actions hash alike
 * and work as map keys.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;


public final class ApplyArgs extends ArchiveClickAction {
    public final long regionId;

    public ApplyArgs(long regionId) {
        this.regionId = regionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApplyArgs)) {
            return false;
        }
        return this.regionId == ((ApplyArgs) other).regionId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.regionId);
    }

    @Override
    public final String toString() {
        return ("ApplyArgs(regionId=" + this.regionId + ")");
    }
}
