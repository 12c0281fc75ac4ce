/*
 * Two-argument composable callback that re-runs one of two participant renderers in
 * StarDreamDetailScreenKt, using the participant and change mask captured at construction.
 */
package com.calnonia.yuliyuli.ui.stardream.detail;

import androidx.compose.runtime.Composer;

import com.calnonia.yuliyuli.data.bean.StarDreamParticipant;

public final class ParticipantLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final StarDreamParticipant participant;
    public final int changed;

    public ParticipantLambda(StarDreamParticipant participant, int changed, int variant) {
        this.variant = variant;
        this.participant = participant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The renderer gets the composer from this call together with the changed value captured
        // when this callback was built.
        Composer composer = (Composer) obj;
        // The variant selects which composable is re-invoked.
        switch (this.variant) {
            case 0:
                StarDreamDetailScreenKt.renderCharacterNameWithOccupation(this.participant, composer, this.changed);
                return kotlin.Unit.INSTANCE;
            // Any variant other than 0 renders the portrait; 0 renders the name with occupation.
            default:
                StarDreamDetailScreenKt.renderCharacterPortrait(this.participant, composer, this.changed);
                return kotlin.Unit.INSTANCE;
        }
    }
}
