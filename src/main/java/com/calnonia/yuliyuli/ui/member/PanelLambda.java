/*
 * Replays a captured state, modifier and two masks into TrialMemberScreenKt: variant 0 calls
 * trialBenefitsScrollIndicator, and any other value calls trialBenefitsScrollIndicatorAlt.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.foundation.p2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class PanelLambda implements Function2 {
    public final int variant;
    public final p2_2 state;
    public final Modifier modifier;
    public final int changed;
    public final int defaultFlags;

    /**
     * The changed mask and default mask come before the variant, which is the last constructor
     * argument.
     */
    public PanelLambda(p2_2 state, Modifier modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.state = state;
        this.modifier = modifier;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        p2_2 state = this.state;
        switch (i) {
            case 0:
                TrialMemberScreenKt.trialBenefitsScrollIndicator(state, this.modifier, composer, this.changed, this.defaultFlags);
                break;
            default:
                TrialMemberScreenKt.trialBenefitsScrollIndicatorAlt(state, this.modifier, composer, this.changed, this.defaultFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
