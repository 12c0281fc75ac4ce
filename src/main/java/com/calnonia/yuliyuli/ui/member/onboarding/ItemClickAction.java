package com.calnonia.yuliyuli.ui.member.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind decides how value is sent. For kinds 0 and 1 target must be a Function1, otherwise a
 * MomentsSectionArgs, or the cast throws.
 */
public final class ItemClickAction implements Function0 {
    public final int kind;
    public final Object target;
    public final int value;

    public ItemClickAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(new SelectPlan(value));
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Function1) target).invoke(Integer.valueOf(value));
                return kotlin.Unit.INSTANCE;
            default:
                ((com.calnonia.yuliyuli.ui.roledetail.MomentsSectionArgs) target).getOnCommentInputClick().invoke(Integer.valueOf(value));
                return kotlin.Unit.INSTANCE;
        }
    }
}
