/*
 * A state reducer step: applied to a ChatState, it returns the result of feedbackChatState for the
 * stored msgId and server message. Every kind calls the same function.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;


/** 按 msgId 把服务端消息的 upvote/respond 同步到 ChatState 的对应消息。 */
public final class MessageUpdater implements Function1 {
    public final int kind;
    public final long msgId;
    public final ChatMessage message;

    public MessageUpdater(long msgId, ChatMessage message, int kind) {
        this.kind = kind;
        this.msgId = msgId;
        this.message = message;
    }

    /**
     * The argument must be a ChatState, or the cast fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Kinds 0 (dislike) and 1 (like) apply the same reply flags.
                return MessageFeedbackStateKt.feedbackChatState((ChatState) obj, msgId, message);
            case 1:
            default:
                return MessageFeedbackStateKt.feedbackChatState((ChatState) obj, msgId, message);
        }
    }
}
