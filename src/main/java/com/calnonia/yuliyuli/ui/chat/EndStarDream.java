/*
 * Chat action that names a star dream by its long id for ending. Equality and hash use starDreamId
 * alone, so EndStarDream(7) equals another EndStarDream(7) and shares its hash.
 */
package com.calnonia.yuliyuli.ui.chat;

public final class EndStarDream extends com.calnonia.yuliyuli.ui.profile.name.ChatAction {
    public final long starDreamId;

    public EndStarDream(long starDreamId) {
        this.starDreamId = starDreamId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EndStarDream)) {
            return false;
        }
        return this.starDreamId == ((EndStarDream) obj).starDreamId;
    }

    public final int hashCode() {
        return Long.hashCode(this.starDreamId);
    }

    public final String toString() {
        return ("EndStarDream(starDreamId=" + this.starDreamId + ")");
    }
}
