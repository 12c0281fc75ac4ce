/*
 * Screen event holding a presetId; equals and hashCode look only at that id, so two events for
 * preset 7 compare equal and hash alike.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;


public final class ModelSelectedSuccess extends LLMModelEvent {
    public final long presetId;

    public ModelSelectedSuccess(long presetId) {
        this.presetId = presetId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModelSelectedSuccess)) {
            return false;
        }
        return this.presetId == ((ModelSelectedSuccess) obj).presetId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.presetId);
    }

    @Override
    public String toString() {
        return ("ModelSelectedSuccess(presetId=" + this.presetId + ")");
    }
}
