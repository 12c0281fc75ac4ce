/*
 * Carries a character id as a city-tab event. Two instances compare equal and hash alike exactly
 * when their ids match.
 */
package com.calnonia.yuliyuli.ui.city.tab;


public final class ClickCharacterChat extends CityTabEvent {
    public final long characterId;

    public ClickCharacterChat(long j) {
        this.characterId = j;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClickCharacterChat)) {
            return false;
        }
        // Equality checks the concrete type first, so a ClickCharacterDetail with the same id is
        // not equal to this event.
        return this.characterId == ((ClickCharacterChat) other).characterId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.characterId);
    }

    @Override
    public final String toString() {
        return ("ClickCharacterChat(characterId=" + this.characterId + ")");
    }
}
