/*
 * A task whose kind picks one of three actions on a chat activity. It can scroll the message list
 * to position 0, focus the input only when the current state holds a pending image uri, or lift
 * the scroll controller's auto-scroll suppression.
 */
package com.calnonia.yuliyuli.ui.chat;

public final class ChatMainRunnable implements Runnable {
    public final BaseChatActivity activity;
    public final int kind;

    public ChatMainRunnable(BaseChatActivity baseChatActivity, int i) {
        this.kind = i;
        this.activity = baseChatActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        BaseChatActivity baseChatActivity = this.activity;
        switch (i) {
            case 0:
                String url = BaseChatActivity.RELATION_URL;
                // Posted tasks can run after the activity is finishing or destroyed, and the
                // scroll is skipped in that case.
                if (!baseChatActivity.isDestroyed() && !baseChatActivity.isFinishing()) {
                    baseChatActivity.getBinding().getMessageList().scrollToPosition(0);
                    return;
                }
                return;
            case 1:
                String url2 = BaseChatActivity.RELATION_URL;
                if (((ChatState) baseChatActivity.getViewModel().getState().getValue()).getPendingImageUri() != null) {
                    baseChatActivity.focusInput();
                    return;
                }
                return;
            default:
                String url3 = BaseChatActivity.RELATION_URL;
                baseChatActivity.getScrollController().autoScrollSuppressed = false;
                return;
        }
    }
}
