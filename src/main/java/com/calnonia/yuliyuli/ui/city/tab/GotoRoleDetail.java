/*
 * City effect carrying the id of a character. Equality and hashCode depend only on characterId.
 * For example, two GotoRoleDetail(5) instances are equal and both print as
 * GotoRoleDetail(characterId=5).
 */
package com.calnonia.yuliyuli.ui.city.tab;


public final class GotoRoleDetail extends CityEffect {
    public final long characterId;

    public GotoRoleDetail(long j) {
        this.characterId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // null and instances of other CityEffect types are rejected here.
        if (!(obj instanceof GotoRoleDetail)) {
            return false;
        }
        return this.characterId == ((GotoRoleDetail) obj).characterId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.characterId);
    }

    @Override
    public final String toString() {
        return ("GotoRoleDetail(characterId=" + this.characterId + ")");
    }
}
