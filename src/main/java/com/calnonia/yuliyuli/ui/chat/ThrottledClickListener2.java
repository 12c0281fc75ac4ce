/*
 * Click listener for a ReplyMenuHolder. Mode 0 forwards the holder's menu item to onMenuClick at
 * most once per 500 ms window; any other mode forwards the bound message to onMessageClick.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.View;

public final class ThrottledClickListener2 implements View.OnClickListener {
    public final int mode;
    public final ReplyMenuHolder owner;

    public ThrottledClickListener2(ReplyMenuHolder replyMenuHolder, int mode) {
        this.mode = mode;
        this.owner = replyMenuHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                long currentTimeMillis = System.currentTimeMillis();
                ReplyMenuHolder replyMenuHolder = this.owner;
                // Ignore clicks arriving within 500 ms of the previous one
                if (currentTimeMillis - replyMenuHolder.lastClickTime > 500L) {
                    // The timestamp advances only for accepted clicks. After one at 1000 ms, a tap
                    // at 1400 is dropped (gap 400) and one at 1501 passes (gap 501); a gap of
                    // exactly 500 is also dropped.
                    replyMenuHolder.lastClickTime = currentTimeMillis;
                    replyMenuHolder.onMenuClick.invoke(replyMenuHolder.menuItem);
                    return;
                }
                return;
            default:
                ReplyMenuHolder replyMenuHolder2 = this.owner;
                ChatMessageUi chatMessage = replyMenuHolder2.message;
                // Nothing happens if no message is bound or no message callback was set, and this
                // path applies no throttle.
                if (chatMessage != null) {
                    kotlin.jvm.functions.Function1 clickAction = replyMenuHolder2.onMessageClick;
                    if (clickAction != null) {
                        clickAction.invoke(chatMessage);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
