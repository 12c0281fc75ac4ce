/*
 * Carries a character id as a city-tab event. Equality compares only the id and the hash is
 * Long.hashCode of it, so equal events always hash alike.
 */
package com.calnonia.yuliyuli.ui.city.tab;


public final class CharacterCardClicked extends CityTabEvent {
    public final long characterId;

    public CharacterCardClicked(long j) {
        this.characterId = j;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CharacterCardClicked)) {
            return false;
        }
        // The instanceof check on CharacterCardClicked comes first, so an event of another type
        // holding the same id is never equal here.
        return this.characterId == ((CharacterCardClicked) other).characterId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.characterId);
    }

    @Override
    public final String toString() {
        return ("CharacterCardClicked(characterId=" + this.characterId + ")");
    }
}
