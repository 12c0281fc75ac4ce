/*
 * Turns a click on a streaming message view into a callback on the holder's current message, with
 * the action chosen by kind. Kinds 0 and 1 both go to the retry callback, and every other kind
 * goes to the edit callback.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ChatActionClickListener2 implements View.OnClickListener {
    public final int kind;

    public ChatActionClickListener2(StreamingMessageViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.viewHolder = viewHolder;
    }

    public final StreamingMessageViewHolder viewHolder;

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0 -> {
                StreamingMessageViewHolder vh = viewHolder;

                ChatMessageUi msg = vh.getCurrentMessage();
                // A null current message means nothing is bound, so the click does nothing. The
                // retry callback is invoked without a null check, so it must be set.
                if (msg != null) vh.getOnRetryClick().invoke(msg);
            }
            case 1 -> {
                StreamingMessageViewHolder vh = viewHolder;

                ChatMessageUi msg = vh.getCurrentMessage();
                if (msg != null) vh.getOnRetryClick().invoke(msg);
            }
            default -> {
                StreamingMessageViewHolder vh = viewHolder;

                ChatMessageUi msg = vh.getCurrentMessage();
                if (msg != null) {
                    Function1 callback = vh.getOnEditClick();
                    if (callback != null) callback.invoke(msg);
                }
            }
        }
    }
}
