/*
 * Event carrying the star dream id to initialize with; equality and hash use only starDreamId, so
 * two events built with 5 compare equal and hash alike.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;


public final class InitializeEvent extends LLMModelUiEvent {
    public final long starDreamId;

    public InitializeEvent(long starDreamId) {
        this.starDreamId = starDreamId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitializeEvent)) {
            return false;
        }
        return this.starDreamId == ((InitializeEvent) obj).starDreamId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int, so distinct ids can share a hash.
        return Long.hashCode(this.starDreamId);
    }

    @Override
    public String toString() {
        return ("Initialize(starDreamId=" + this.starDreamId + ")");
    }
}
