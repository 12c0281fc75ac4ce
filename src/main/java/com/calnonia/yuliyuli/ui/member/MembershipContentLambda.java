/*
 * Captures every argument of TrialMemberScreenKt.trialMemberTrial and calls it again with the
 * Composer given at invoke time, so the trial content can be recomposed with the same inputs.
 * Nothing is branched on or converted: the benefits, list, index, three strings, enabled flag, two
 * callbacks and modifier are passed in constructor order.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipContentLambda implements Function2 {
    public final TrialBenefits benefits;
    public final List items;
    public final int index;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final boolean enabled;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Modifier modifier;
    public final int changed;
    public final int defaultFlags;

    public MembershipContentLambda(TrialBenefits trialBenefits, List list, int i, String str, String str2, String str3, boolean z, Function0 function0, Function0 function02, Modifier modifier, int i2, int i3) {
        this.benefits = trialBenefits;
        this.items = list;
        this.index = i;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.enabled = z;
        this.firstAction = function0;
        this.secondAction = function02;
        this.modifier = modifier;
        this.changed = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed and defaultFlags are forwarded as stored, and the int given to invoke is only
        // unboxed; a null in that position throws NullPointerException.
        TrialMemberScreenKt.trialMemberTrial(this.benefits, this.items, this.index, this.firstText, this.secondText, this.thirdText, this.enabled, this.firstAction, this.secondAction, this.modifier, composer, this.changed, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
