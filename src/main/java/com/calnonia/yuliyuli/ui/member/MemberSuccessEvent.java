/*
 * Replays a captured click callback and changed mask into one of two composables: variant 0 calls
 * MembershipDialogs.StartChatButton, and any other value calls ProfileEditScreenKt.topBar.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MemberSuccessEvent implements Function2 {
    public final int variant;
    public final Function0 onClick;
    public final int changed;

    /**
     * The first int is the changed mask and the second is the variant, the reverse of the field
     * order, so callers must pass them in this order.
     */
    public MemberSuccessEvent(int i, int i2, Function0 function0) {
        this.variant = i2;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                MembershipDialogs.StartChatButton(this.onClick, composer, this.changed);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.calnonia.yuliyuli.ui.profile.edit.ProfileEditScreenKt.topBar(this.onClick, composer2, this.changed);
                return kotlin.Unit.INSTANCE;
        }
    }
}
