/*
 * Deferred delete action for one chat message, which sends a delete intent to the activity's view
 * model when invoked. Kind 1 sends DeleteLocalMessage with the message's local id, while 0 and any
 * other value send DeleteMessage with its msgId.
 */
package com.calnonia.yuliyuli.ui.chat;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ChatSendAction implements Function0 {
    // Selects which message action this instance dispatches
    public final int kind;
    public final BaseChatActivity activity;
    public final ChatMessageUi action;

    public ChatSendAction(BaseChatActivity baseChatActivity, ChatMessageUi chatMessageUi, int i10) {
        this.kind = i10;
        this.activity = baseChatActivity;
        this.action = chatMessageUi;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.getViewModel().handleIntent(new DeleteMessage(this.action.getMsgId()));
                // Returning Unit meets the Function0 contract, and the caller gets no result.
                return Unit.INSTANCE;
            case 1:
                this.activity.getViewModel().handleIntent(new DeleteLocalMessage(this.action.getLocalMsgId()));
                return Unit.INSTANCE;
            default:
                this.activity.getViewModel().handleIntent(new DeleteMessage(this.action.getMsgId()));
                return Unit.INSTANCE;
        }
    }
}
