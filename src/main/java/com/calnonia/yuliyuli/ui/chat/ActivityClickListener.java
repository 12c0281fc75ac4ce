/*
 * Routes a click to one chat-screen action, chosen by the kind fixed at construction, so one
 * listener class serves several buttons. Kinds 0 to 3 send a singleton intent to the activity's
 * view model. Kind 4 finishes the activity. Kind 5 and every other kind close the media panel,
 * then show one of two media hints.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;

    public ActivityClickListener(BaseChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final BaseChatActivity activity;

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        BaseChatActivity activity = this.activity;

        // Any kind outside 0 to 5, negative ones included, takes the default branch.
        switch (kind) {
            case 0 -> {
                activity.getViewModel().handleIntent(RetryLoadMessages.INSTANCE);
                return;
            }
            case 1 -> {
                activity.getViewModel().handleIntent(ClearQuote.INSTANCE);
                return;
            }
            case 2 -> {
                activity.getViewModel().handleIntent(RemoveImageAttachment.INSTANCE);
                return;
            }
            case 3 -> {
                activity.getViewModel().handleIntent(RetryImageAttachmentUpload.INSTANCE);
                return;
            }
            case 4 -> {
                activity.finish();
                return;
            }
            case 5 -> {
                BaseChatActivity.closeMediaPanel(activity, 3);
                activity.showMediaUnsupportedHint();
            }
            default -> {
                BaseChatActivity.closeMediaPanel(activity, 3);
                activity.showMediaUnsupported();
                return;
            }
        }
    }
}
