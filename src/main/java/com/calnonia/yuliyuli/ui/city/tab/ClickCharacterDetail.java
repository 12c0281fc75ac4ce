/*
 * Carries a character id as a city-tab event, with equality and hashing based only on that id.
 */
package com.calnonia.yuliyuli.ui.city.tab;


public final class ClickCharacterDetail extends CityTabEvent {
    public final long characterId;

    public ClickCharacterDetail(long j) {
        this.characterId = j;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClickCharacterDetail)) {
            return false;
        }
        return this.characterId == ((ClickCharacterDetail) other).characterId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so ids 1 and 4294967296 both hash
        // to 1. Equality still tells them apart.
        return Long.hashCode(this.characterId);
    }

    @Override
    public final String toString() {
        return ("ClickCharacterDetail(characterId=" + this.characterId + ")");
    }
}
