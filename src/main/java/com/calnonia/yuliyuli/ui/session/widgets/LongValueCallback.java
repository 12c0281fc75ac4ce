/*
 * Turns a one-argument callback carrying a number into a call to
 * roleDetailHandler.onCommentLineClick, paired with the roleId fixed at construction.
 */
package com.calnonia.yuliyuli.ui.session.widgets;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.ui.roledetail.MomentsSectionArgs;

public final class LongValueCallback implements Function1 {
    public final MomentsSectionArgs roleDetailHandler;
    public final int roleId;

    public LongValueCallback(MomentsSectionArgs roleDetailHandler, int roleId) {
        this.roleDetailHandler = roleDetailHandler;
        this.roleId = roleId;
    }

    @Override
    public final Object invoke(Object value) {
        // Any Number is accepted and narrowed with longValue. A non-Number argument throws
        // ClassCastException.
        long l = ((Number) value).longValue();
        roleDetailHandler.onCommentLineClick.invoke(roleId, l);
        return Unit.INSTANCE;
    }
}
