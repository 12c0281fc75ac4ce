/*
 * Message listener that only logs how many sessions each submission contains; the list itself is
 * neither stored nor forwarded.
 */
package com.calnonia.yuliyuli.data.message.repository;

import com.calnonia.yuliyuli.data.message.source.MessageListener;

import java.util.List;

/**
 * 会话变化监听器：记录会话列表变化
 */
public final class SessionListenerImpl implements MessageListener {
    public final MessageRepositoryImpl repository;

    public SessionListenerImpl(MessageRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void submitMessages(List list) {
        this.repository.getLogger().debug("sessionListener onSessionChanged: " + list.size() + " sessions", false);
    }
}
