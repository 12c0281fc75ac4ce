/*
 * City tab event carrying a character id. Two instances are equal, and hash alike, exactly when
 * their characterId values match. For example, ClickContinueStarDream(42) prints as
 * ClickContinueStarDream(characterId=42).
 */
package com.calnonia.yuliyuli.ui.city.tab;


public final class ClickContinueStarDream extends CityTabEvent2 {
    public final long characterId;

    public ClickContinueStarDream(long j) {
        this.characterId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null and other CityTabEvent2 types, even when they
        // carry the same id.
        if (!(obj instanceof ClickContinueStarDream)) {
            return false;
        }
        return this.characterId == ((ClickContinueStarDream) obj).characterId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.characterId);
    }

    @Override
    public final String toString() {
        return ("ClickContinueStarDream(characterId=" + this.characterId + ")");
    }
}
