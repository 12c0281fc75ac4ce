/*
 * UI event carrying the preset id to select; equality and hash use only presetId, so
 * SelectModel(3) equals any other SelectModel(3).
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;


public final class SelectModelEvent extends LLMModelUiEvent {
    public final long presetId;

    public SelectModelEvent(long presetId) {
        this.presetId = presetId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectModelEvent)) {
            return false;
        }
        return this.presetId == ((SelectModelEvent) obj).presetId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode mixes the high and low 32 bits of the id into the int hash.
        return Long.hashCode(this.presetId);
    }

    @Override
    public String toString() {
        return ("SelectModel(presetId=" + this.presetId + ")");
    }
}
