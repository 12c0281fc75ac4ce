package com.calnonia.yuliyuli.ui.chat;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Kind 0 closes the drawer and launches a coroutine on the activity's lifecycle scope. Kind 1
 * reads the isRecall extra. Kinds 2 and 3 both end the current dream (its starDreamId). Other
 * kinds only close the drawer.
 */
public final class StarDreamDrawerAction implements Function0 {
    public final StarDreamChatActivity activity;
    public final int kind;

    public StarDreamDrawerAction(StarDreamChatActivity starDreamChatActivity, int i) {
        this.kind = i;
        this.activity = starDreamChatActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unitInstance = Unit.INSTANCE;
        StarDreamChatActivity starDreamChatActivity = this.activity;
        switch (i) {
            case 1:
                int i2 = StarDreamChatActivity.stateCode;
                // Only this kind returns a Boolean instead of Unit. It is false when the extra is
                // absent.
                return Boolean.valueOf(starDreamChatActivity.getIntent().getBooleanExtra("isRecall", false));
            case 2:
                int i3 = StarDreamChatActivity.stateCode;
                starDreamChatActivity.getViewModel().handleIntent(new EndStarDream(starDreamChatActivity.getViewModel().getStarDreamId()));
                return unitInstance;
            case 3:
                int i4 = StarDreamChatActivity.stateCode;
                starDreamChatActivity.getViewModel().handleIntent(new EndStarDream(starDreamChatActivity.getViewModel().getStarDreamId()));
                return unitInstance;
            default:
                starDreamChatActivity.drawerOpen.setValue(Boolean.FALSE);
                return unitInstance;
        }
    }
}
