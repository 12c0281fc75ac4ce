/*
 * Re-invokes MembershipDialogs.MembershipWelcomeNewUserDialog with its captured visibility flag,
 * character, three ints and two callbacks when it is called with a Composer and an int.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipWelcomeNewUserDialogLambda implements Function2 {
    public final int variant;
    public final boolean visible;
    public final ProfileRecommendCharacter character;
    public final int first;
    public final int second;
    public final int third;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    /**
     * The parameter order is flag, character, three ints, two callbacks, changed mask, then
     * variant; the ints reach the dialog in the order given.
     */
    public MembershipWelcomeNewUserDialogLambda(boolean z, ProfileRecommendCharacter profileRecommendCharacter, int i, int i2, int i3, Function0 function0, Function0 function02, int i4, int i5) {
        this.variant = i5;
        this.visible = z;
        this.character = profileRecommendCharacter;
        this.first = i;
        this.second = i2;
        this.third = i3;
        this.firstAction = function0;
        this.secondAction = function02;
        this.changed = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both variants restart the same dialog
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // this.changed | 1 sets the lowest bit, so a stored mask of 0 becomes 1 before
                // updateChangedFlags, and the dialog runs instead of skipping on this restart.
                MembershipDialogs.MembershipWelcomeNewUserDialog(this.visible, this.character, this.first, this.second, this.third, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                MembershipDialogs.MembershipWelcomeNewUserDialog(this.visible, this.character, this.first, this.second, this.third, this.firstAction, this.secondAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
