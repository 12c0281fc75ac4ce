package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;


/** 按 msgId 把服务端消息的 upvote/respond 同步到 ChatState 的对应消息。 */
public final class MessageUpdater implements Function1 {
    /**
     * Both kinds run identical code, so the kind value does not change the result.
     */
    public final int kind;
    public final long msgId;
    public final ChatMessage message;

    public MessageUpdater(long msgId, ChatMessage message, int kind) {
        this.kind = kind;
        this.msgId = msgId;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                ChatState s = (ChatState) obj;
                Iterable messages = s.messages;
                ArrayList destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(messages, 10));

                // List order is kept, and every item whose msgId matches is updated, including
                // duplicates. With no match the items are unchanged, but a new state is still
                // returned.
                for (Object item : messages) {
                    ChatMessageUi it = (ChatMessageUi) item;
                    if (it.msgId == msgId) {
                        // Only upvote and respond are taken from the server message; the item
                        // otherwise stays as it was.
                        it = ChatMessageUi.copy(it, 0L, null, 0L, 0, message.getUpvote(), message.getRespond(), null,
                                null, null, null, null, null,
                                null, null, 0, 0, null,
                                null, null, false, null, 0.0f,
                                -1537, 31);
                    }
                    destination.add(it);
                }

                // Only the message list is replaced in the new state.
                return ChatState.copy(s, destination, false, false, false, null, null, null, null, 0.0d, 0, null, null, false, false, false, 0L, null, null, null, null, null, 0L, false, false, false, null, null, null, null, null, null, null, false, false, 0, 0, null, 0, null, null, null, null, null, false, -2, 65535);
            case 1:
            default:
                s = (ChatState) obj;
                messages = s.messages;
                destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(messages, 10));

                for (Object item : messages) {
                    ChatMessageUi it = (ChatMessageUi) item;
                    if (it.msgId == msgId) {
                        it = ChatMessageUi.copy(it, 0L, null, 0L, 0, message.getUpvote(), message.getRespond(), null, null, null, null, null, null, null, null, 0, 0, null, null, null, false, null, 0.0f, -1537, 31);
                    }
                    destination.add(it);
                }

                return ChatState.copy(s, destination, false, false, false, null, null, null, null, 0.0d, 0, null, null, false, false, false, 0L, null, null, null, null, null, 0L, false, false, false, null, null, null, null, null, null, null, false, false, 0, 0, null, 0, null, null, null, null, null, false, -2, 65535);
        }
    }
}
