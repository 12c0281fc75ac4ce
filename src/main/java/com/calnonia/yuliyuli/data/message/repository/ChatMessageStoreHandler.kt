/*
 * Stores an incoming channel ChatMessage locally for the current user, publishes it on the loading
 * state flow, then marks the session as read on the remote side. The session id comes from the
 * given BubbleMessageHolder. isMessageTracked is checked before the insert and checked again after
 * it. A true result before the insert logs and stops. A true result after the insert deletes the
 * new row and stops without publishing. States 1 and 3 mark a finished insert and a finished emit,
 * and states 2 and 4 end the block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ChatMessageStoreHandler(
    val repository: MessageRepositoryImpl,
    val listener: BubbleMessageHolder,
    val message: ChatMessage,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), (Continuation<Unit>) -> Any? {
    var state = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        ChatMessageStoreHandler(repository, listener, message, completion as Continuation<Any?>)

    override fun invoke(completion: Continuation<Unit>): Any? =
        (create(completion) as ChatMessageStoreHandler).invokeSuspend(Result.success(Unit))

    /** 先写入本地库再分发，写入前后都检查消息是否已被删除 */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val sessionId = listener.sessionId
        val localSource = repository.localSource
        val logger = repository.logger
        when (state) {
            0 -> {
                result.throwOnFailure()
                // A true result here means nothing has been written yet, so no cleanup is needed.
                if (repository.isMessageTracked(sessionId, message)) {
                    logger.info("频道ChatMessage 落库前发现已删除，跳过 msgId=${message.msgId}", true)
                    return Unit
                }
                val uid = repository.currentUid()
                this.state = 1
                if (localSource.insertChatMessage(message, uid, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                result.throwOnFailure()
            }

            2 -> {
                result.throwOnFailure()
                return Unit
            }

            3 -> {
                result.throwOnFailure()
            }

            4 -> {
                result.throwOnFailure()
                return Unit
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // This is reached right after the insert, either directly or on resume in state 1. After a
        // resumed emit the state is 3, so this block is skipped and only the read mark runs.
        if (state == 1) {
            if (repository.isMessageTracked(sessionId, message)) {
                logger.info("频道ChatMessage 落库后发现已删除，清理并跳过 msgId=${message.msgId}", true)
                val msgId = message.msgId
                val uid = repository.currentUid()
                state = 2
                if (localSource.deleteChatMessage(msgId, uid, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            this.state = 3
            if (repository.loadingStateFlow.emit(message, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val remoteDataSource = repository.remoteDataSource
        this.state = 4
        // No continuation is passed here, so the block ends with Unit right after this call.
        remoteDataSource.markMessageAsRead(sessionId)
        return Unit
    }
}
