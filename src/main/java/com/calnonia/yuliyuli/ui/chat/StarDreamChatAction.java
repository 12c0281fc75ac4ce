/*
 * A no-argument callback that sends a star dream decision about one message to the view model.
 * Kind 0 sends ConfirmNaturalEnd and any other kind sends ContinueStayInDream, both carrying the
 * message id given at construction.
 */
package com.calnonia.yuliyuli.ui.chat;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class StarDreamChatAction implements Function0 {
    public final StarDreamChatActivity activity;
    public final long msgId;
    public final int kind;

    public StarDreamChatAction(StarDreamChatActivity starDreamChatActivity, long j, int i) {
        this.kind = i;
        this.activity = starDreamChatActivity;
        this.msgId = j;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unitInstance = Unit.INSTANCE;
        long j = this.msgId;
        StarDreamChatActivity starDreamChatActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = StarDreamChatActivity.stateCode;
                starDreamChatActivity.getViewModel().handleIntent(new ConfirmNaturalEnd(j));
                return unitInstance;
            // Any kind other than 0, not just 1, lands here.
            default:
                int i3 = StarDreamChatActivity.stateCode;
                starDreamChatActivity.getViewModel().handleIntent(new ContinueStayInDream(j));
                return unitInstance;
        }
    }
}
