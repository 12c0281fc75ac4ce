package com.calnonia.yuliyuli.ui.chat;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Kind 0 closes the drawer and launches a coroutine on the activity's lifecycle scope. Kind 1
 * reads the isRecall extra. Kinds 2 and 3 both end the dream for the current characterId. Other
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
            case 0:
                starDreamChatActivity.drawerOpen.setValue(Boolean.FALSE);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(starDreamChatActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StarDreamChatActivity$attachSettingsDrawerComposeHost$composeHost$1$1$1$2$1$1(starDreamChatActivity, null));
                return unitInstance;
            case 1:
                int i2 = StarDreamChatActivity.stateCode;
                // Only this kind returns a Boolean instead of Unit. It is false when the extra is
                // absent.
                return Boolean.valueOf(starDreamChatActivity.getIntent().getBooleanExtra("isRecall", false));
            case 2:
                int i3 = StarDreamChatActivity.stateCode;
                starDreamChatActivity.getViewModel().sendEvent(new EndStarDream(starDreamChatActivity.getViewModel().characterId));
                return unitInstance;
            case 3:
                int i4 = StarDreamChatActivity.stateCode;
                starDreamChatActivity.getViewModel().sendEvent(new EndStarDream(starDreamChatActivity.getViewModel().characterId));
                return unitInstance;
            default:
                starDreamChatActivity.drawerOpen.setValue(Boolean.FALSE);
                return unitInstance;
        }
    }
}
