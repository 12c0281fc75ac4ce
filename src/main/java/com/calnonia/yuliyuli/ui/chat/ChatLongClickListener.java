/*
 * Routes a long press on a view to the reply menu holder's long-press handler and returns its
 * result, which tells Android whether the press was consumed. Both kind values call the same
 * handler.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.View;

public final class ChatLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final ReplyMenuHolder handler;

    public ChatLongClickListener(ReplyMenuHolder replyMenuHolder, int i10) {
        this.kind = i10;
        this.handler = replyMenuHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                return ReplyMenuHolder.longPressListener$lambda$6(this.handler);
            default:
                return ReplyMenuHolder.longPressListener$lambda$6(this.handler);
        }
    }
}
