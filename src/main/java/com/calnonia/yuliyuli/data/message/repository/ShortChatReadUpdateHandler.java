/*
 * Handles a short-chat read-update push by logging its session id and highest read msgId, then
 * launching the repository-side handling in a coroutine via launchSafe.
 */
package com.calnonia.yuliyuli.data.message.repository;

import com.calnonia.yuliyuli.pubsub.model.bean.ShortChatMsgReadUpdatePush;

/**
 * 处理短聊消息已读更新推送。
 */
public final class ShortChatReadUpdateHandler {
    public final MessageRepositoryImpl repository;
    public final MessageStore store;
    public final SessionStreamState session;

    public ShortChatReadUpdateHandler(MessageRepositoryImpl repository, MessageStore store, SessionStreamState session) {
        this.repository = repository;
        this.store = store;
        this.session = session;
    }

    public final void onShortChatReadUpdate(ShortChatMsgReadUpdatePush push) {
        this.repository.getLogger().info("handleShortChatMsgReadUpdatePush sessionId=" + push.getSessionId() + ", maxReadMsgId=" + push.getMaxReadMsgId(), true);
        // The lambda captures the push itself, so the launched handler works on that same object
        // after this method has returned.
        this.repository.launchSafe(continuation -> new ShortChatMsgReadUpdateHandler(this.repository, push).invoke(continuation));
    }
}
