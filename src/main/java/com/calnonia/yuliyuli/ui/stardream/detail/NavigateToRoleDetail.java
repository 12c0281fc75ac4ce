/*
 * Value type whose equality, hash and text all come from its single characterId field.
 */
package com.calnonia.yuliyuli.ui.stardream.detail;


/**
 * Event asking to open the role detail screen for a character.
 */
public final class NavigateToRoleDetail extends StarDreamDetailEvent {
    public final long characterId;

    public NavigateToRoleDetail(long characterId) {
        this.characterId = characterId;
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof NavigateToRoleDetail)) {
            return false;
        }
        NavigateToRoleDetail other = (NavigateToRoleDetail) p0;
        // Example: two events built with 42 are equal and share Long.hashCode(42), which keeps
        // equals and hashCode consistent; events built with 42 and 43 are unequal.
        return characterId == other.characterId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(characterId);
    }

    @Override
    public final String toString() {
        return ("NavigateToRoleDetail(characterId=" + characterId + ")");
    }
}
