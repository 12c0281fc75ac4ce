/*
 * GuideIntent with one flag saying whether finishing should request a guide recommend character.
 * Its equality, hash and text form all depend only on that flag.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

public final class Finish extends GuideIntent {

    public final boolean requestGuideRecommendCharacter;

    public Finish(boolean z) {
        this.requestGuideRecommendCharacter = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Finish)) {
            return false;
        }
        // Two Finish values are equal exactly when their flags match, so Finish(true) never equals
        // Finish(false).
        return this.requestGuideRecommendCharacter == ((Finish) obj).requestGuideRecommendCharacter;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.requestGuideRecommendCharacter);
    }

    @Override
    public final String toString() {
        return "Finish(requestGuideRecommendCharacter=" + this.requestGuideRecommendCharacter + ")";
    }
}
