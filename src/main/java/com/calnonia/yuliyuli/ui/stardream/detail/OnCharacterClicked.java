/*
 * Action value whose equality, hash and text depend only on characterId, so two clicks on the same
 * character compare equal.
 */
package com.calnonia.yuliyuli.ui.stardream.detail;


/**
 * Action sent when a character is clicked.
 */
public final class OnCharacterClicked extends StarDreamDetailAction {
    public final long characterId;

    public OnCharacterClicked(long characterId) {
        this.characterId = characterId;
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof OnCharacterClicked)) {
            return false;
        }
        OnCharacterClicked other = (OnCharacterClicked) p0;
        return characterId == other.characterId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(characterId);
    }

    @Override
    public final String toString() {
        // Example: an id of 7 gives the text OnCharacterClicked(characterId=7).
        return ("OnCharacterClicked(characterId=" + characterId + ")");
    }
}
