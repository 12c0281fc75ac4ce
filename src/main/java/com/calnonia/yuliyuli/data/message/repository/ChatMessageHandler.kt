/*
 * Deletes one chat message from the local store for the current user, then publishes that same
 * message on the repository's loading state flow, as a resumable suspend block. invoke copies the
 * block through create and starts it at state 0. State 1 means the local delete suspended and has
 * now finished, so control falls through to the emit. State 2 means the emit suspended and has
 * finished. A failed step rethrows through throwOnFailure on resume, so the message is never
 * emitted after a failed delete.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ChatMessageHandler(
    val repository: MessageRepositoryImpl,
    val message: ChatMessage,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), (Continuation<Unit>) -> Any? {
    var state = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        ChatMessageHandler(repository, message, completion as Continuation<Any?>)

    override fun invoke(completion: Continuation<Unit>): Any? =
        (create(completion) as ChatMessageHandler).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                result.throwOnFailure()
                val msgId = message.msgId
                val uid = repository.currentUid()
                // The state is set before the call so that a resume after suspension enters state
                // 1 and continues to the emit.
                this.state = 1
                if (repository.localSource.deleteChatMessage(msgId, uid, this) == COROUTINE_SUSPENDED) {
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

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // 本地删除完成后再分发消息
        this.state = 2
        if (repository.loadingStateFlow.emit(message, this) == COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
