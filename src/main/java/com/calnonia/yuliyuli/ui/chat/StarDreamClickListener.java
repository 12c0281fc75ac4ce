/*
 * A click listener whose kind picks one of four star dream actions on the activity: retry an
 * inspiration, request one, ask to end the dream, or open the settings drawer. Ending always goes
 * through a confirmation dialog whose confirm callback is a StarDreamDrawerAction that sends
 * EndStarDream with the current dream id. The dialog's extra text depends on whether the user has
 * sent a message yet.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.View;


import com.calnonia.yuliyuli.StringResources;
import com.calnonia.yuliyuli.ui.widgets.dialog.StarDreamConfirmDialog;



public final class StarDreamClickListener implements View.OnClickListener {
    public final StarDreamChatActivity activity;
    public final int kind;

    public StarDreamClickListener(StarDreamChatActivity starDreamChatActivity, int i) {
        this.kind = i;
        this.activity = starDreamChatActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        StarDreamChatActivity starDreamChatActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = StarDreamChatActivity.stateCode;
                starDreamChatActivity.getViewModel().handleIntent(RetryInspiration.INSTANCE);
                return;
            case 1:
                int i3 = StarDreamChatActivity.stateCode;
                starDreamChatActivity.getViewModel().handleIntent(RequestInspiration.INSTANCE);
                return;
            case 2:
                int i4 = StarDreamChatActivity.stateCode;
                StarDreamChatActivity starDreamChatActivity2 = this.activity;
                // State is read at click time, so a message sent after the screen opened already
                // switches to the fuller dialog.
                if (((ChatState) starDreamChatActivity2.getViewModel().getState().getValue()).getUserHasSentMessage()) {
                    String characterName = ((ChatState) starDreamChatActivity2.getViewModel().getState().getValue()).getCharacterName();
                    // The body names the character unless kotlin.text.StringsKt.isBlank(characterName) is true, in which
                    // case generic text is used. Confirming sends EndStarDream through kind 2.
                    StarDreamConfirmDialog.Companion.show(starDreamChatActivity2, "确认结束星梦？", "结束后不可重新进入", kotlin.text.StringsKt.isBlank(characterName) ? "结束后会生成一段告别记录" : ("结束后" + characterName + "会生成一段告别记录"), starDreamChatActivity2.getString(StringResources.chat_leave_invitation_cancel), starDreamChatActivity2.getString(StringResources.confirm_dialog_confirm_btn), null, new StarDreamDrawerAction(starDreamChatActivity2, 2), false, false);
                    return;
                } else {
                    // With no message sent, the dialog has no subtitle or body and confirms
                    // through kind 3, which also ends the dream.
                    StarDreamConfirmDialog.Companion.show(starDreamChatActivity2, "确认结束星梦？", null, null, starDreamChatActivity2.getString(StringResources.chat_leave_invitation_cancel), starDreamChatActivity2.getString(StringResources.confirm_dialog_confirm_btn), null, new StarDreamDrawerAction(starDreamChatActivity2, 3), false, false);
                    return;
                }
            default:
                // Any kind above 2 opens the drawer; the default kind of StarDreamDrawerAction
                // closes it again.
                starDreamChatActivity.drawerOpen.setValue(Boolean.TRUE);
                return;
        }
    }
}
