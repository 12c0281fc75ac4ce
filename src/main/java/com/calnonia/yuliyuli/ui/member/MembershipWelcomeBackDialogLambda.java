/*
 * Re-invokes MembershipDialogs.MembershipWelcomeBackDialog with its captured visibility flag,
 * character and two callbacks each time it is called with a Composer and an int.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipWelcomeBackDialogLambda implements Function2 {
    public final int variant;
    public final boolean visible;
    public final ProfileRecommendCharacter character;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    /**
     * The changed mask comes before the variant in the parameter list, the reverse of the field
     * order.
     */
    public MembershipWelcomeBackDialogLambda(boolean z, ProfileRecommendCharacter profileRecommendCharacter, Function0 function0, Function0 function02, int i, int i2) {
        this.variant = i2;
        this.visible = z;
        this.character = profileRecommendCharacter;
        this.firstAction = function0;
        this.secondAction = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both variants restart the same dialog
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the lowest bit of the stored mask before updateChangedFlags
                // adjusts it. For example, a changed of 6 gives 6 | 1 = 7, so the restarted call
                // is forced to run instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MembershipDialogs.MembershipWelcomeBackDialog(this.visible, this.character, this.firstAction, this.secondAction, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MembershipDialogs.MembershipWelcomeBackDialog(this.visible, this.character, this.firstAction, this.secondAction, composer2, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
