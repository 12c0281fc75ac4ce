/*
 * City tab event carrying the character id confirmed for finding. Equality and hashCode use
 * characterId only. For example, ConfirmFindCharacter(5) prints as
 * ConfirmFindCharacter(characterId=5).
 */
package com.calnonia.yuliyuli.ui.city.tab;


public final class ConfirmFindCharacter extends CityTabEvent2 {
    public final long characterId;

    public ConfirmFindCharacter(long j) {
        this.characterId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Events of other types are never equal to this one, even when they hold the same
        // characterId value.
        if (!(obj instanceof ConfirmFindCharacter)) {
            return false;
        }
        return this.characterId == ((ConfirmFindCharacter) obj).characterId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.characterId);
    }

    @Override
    public final String toString() {
        return ("ConfirmFindCharacter(characterId=" + this.characterId + ")");
    }
}
