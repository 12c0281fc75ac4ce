/*
 * Fresh-news event that carries a character id and is compared by that id alone.
 */
package com.calnonia.yuliyuli.ui.session.freshnews;


public final class ClickFreshMomentPrivateChat extends FreshNewsEvent {
    public final long characterId;

    public ClickFreshMomentPrivateChat(long c) {
        this.characterId = c;
    }

    /**
     * Equality and hashCode both use only characterId. Two events with id 42 are therefore equal,
     * hash alike and both print as ClickFreshMomentPrivateChat(characterId=42).
     */
    @Override
    public final boolean equals(Object what) {
        if (this == what) {
            return true;
        }
        if (!(what instanceof ClickFreshMomentPrivateChat)) {
            return false;
        }
        ClickFreshMomentPrivateChat other = (ClickFreshMomentPrivateChat) what;
        return this.characterId == other.characterId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.characterId);
    }

    @Override
    public final String toString() {
        return ("ClickFreshMomentPrivateChat(characterId=" + this.characterId + ")");
    }
}
