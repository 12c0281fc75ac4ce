package com.calnonia.yuliyuli.ui.member.onboarding;

import ch.Function0;
import ch.ValueCallback2;

/**
 * Kind decides how value is sent. For kinds 0 and 1 target must be a ValueCallback2, otherwise a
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

    @Override // ch.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((ValueCallback2) target).invoke(new SelectPlan(value));
                return kotlin.Unit.INSTANCE;
            case 1:
                ((ValueCallback2) target).invoke(Integer.valueOf(value));
                return kotlin.Unit.INSTANCE;
            default:
                ((com.calnonia.yuliyuli.ui.roledetail.MomentsSectionArgs) target).onCommentInputClick.invoke(Integer.valueOf(value));
                return kotlin.Unit.INSTANCE;
        }
    }
}
