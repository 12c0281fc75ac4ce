/*
 * City tab event holding the id of a character picked in the role list. Equality and hashCode
 * depend only on characterId. For example, two instances built with 9 are equal and print as
 * ClickRoleListFindCharacter(characterId=9).
 */
package com.calnonia.yuliyuli.ui.city.tab;


public final class ClickRoleListFindCharacter extends CityTabEvent2 {
    public final long characterId;

    public ClickRoleListFindCharacter(long j) {
        this.characterId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // null and other event classes fail this test, so equality never crosses event types.
        if (!(obj instanceof ClickRoleListFindCharacter)) {
            return false;
        }
        return this.characterId == ((ClickRoleListFindCharacter) obj).characterId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.characterId);
    }

    @Override
    public final String toString() {
        return ("ClickRoleListFindCharacter(characterId=" + this.characterId + ")");
    }
}
