/*
 * Deferred choice for a star dream conflict, bound to one ConflictInfo. Mode 0 keeps the old dream
 * and any other mode starts the new one; both send the view model an intent carrying
 * conflictInfo.newInvitationId.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.core.util.log.AppLogger;
import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo;

public final class StarDreamConflictAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ChatActivity chatActivity;
    public final ConflictInfo dialog;

    public StarDreamConflictAction(ChatActivity chatActivity, ConflictInfo conflictInfo, int mode) {
        this.mode = mode;
        this.chatActivity = chatActivity;
        this.dialog = conflictInfo;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unitInstance = kotlin.Unit.INSTANCE;
        ConflictInfo conflictInfo = this.dialog;
        ChatActivity chatActivity = this.chatActivity;
        switch (this.mode) {
            case 0: {
                AppLogger logger = chatActivity.logger;
                String newInvitationId = conflictInfo.newInvitationId;
                // String.concat throws NullPointerException on a null argument, so a null
                // newInvitationId stops this branch before loading is shown or the intent is sent.
                logger.info("star dream conflict: keep old, newInvitationId=".concat(newInvitationId), false);
                chatActivity.showLoading();
                chatActivity.getViewModel().handleIntent(new KeepOldStarDream(newInvitationId));
                return unitInstance;
            }
            default: {
                AppLogger logger = chatActivity.logger;
                String newInvitationId = conflictInfo.newInvitationId;
                logger.info("star dream conflict: start new, newInvitationId=".concat(newInvitationId), false);
                // Unlike the keep-old branch, this one sends StartNewDream without calling
                // showLoading first.
                chatActivity.getViewModel().handleIntent(new StartNewDream(newInvitationId));
                return unitInstance;
            }
        }
    }
}
