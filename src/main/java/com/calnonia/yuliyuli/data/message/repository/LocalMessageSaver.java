/*
 * Flow collector that writes each DbWriteEvent's content into the local chat message table by
 * msgId. The DAO update also receives the repository's last synced msgId.
 */
package com.calnonia.yuliyuli.data.message.repository;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * 将 DbWriteEvent 的内容按 msgId 回写到本地数据库。
 */
public final class LocalMessageSaver implements FlowCollector {
    public final MessageRepositoryImpl repository;

    public LocalMessageSaver(MessageRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        DbWriteEvent dbWriteEvent = (DbWriteEvent) obj;
        MessageRepositoryImpl repository = this.repository;
        // The DAO call is a suspend function, so it returns COROUTINE_SUSPENDED when it suspends
        // and its finished result otherwise.
        Object result = repository.getLocalSource().getChatMessageDao().updateContentByMsgId(
                dbWriteEvent.getMsgId(),
                repository.getLastSyncedMsgId(),
                dbWriteEvent.getContent(),
                continuation
        );
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unitInstance = Unit.INSTANCE;
        // A completed update's own return value is discarded in favour of Unit, while the
        // suspension marker passes through unchanged so the caller suspends.
        if (result != suspended) {
            result = unitInstance;
        }
        return result == suspended ? result : unitInstance;
    }
}
