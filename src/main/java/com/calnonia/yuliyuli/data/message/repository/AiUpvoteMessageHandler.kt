/*
 * Marks the chat message named by an AiUpvoteMessage as showing the AI upvote, as a resumable
 * suspend block built on SuspendLambda. invoke makes a fresh copy through create and runs it from
 * state 0. State 0 asks the chat message DAO to set the flag to true for the message id and the
 * current user. If that call suspends, the block resumes at state 1, which only rethrows a failure
 * and then finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.AiUpvoteMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class AiUpvoteMessageHandler(
    val repository: MessageRepositoryImpl,
    val message: AiUpvoteMessage,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), (Continuation<Unit>) -> Any? {
    var state = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        AiUpvoteMessageHandler(repository, message, completion as Continuation<Any?>)

    override fun invoke(completion: Continuation<Unit>): Any? =
        (create(completion) as AiUpvoteMessageHandler).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? = when (state) {
        0 -> {
            result.throwOnFailure()
            val msgId = message.msgId
            val uid = repository.currentUid()
            // The state is set before the DAO call so that a resume after suspension lands in
            // state 1 and does not repeat the update.
            this.state = 1
            val updated = repository.localSource.chatMessageDao.updateMsgShowAiUpvote(
                msgId,
                true,
                uid,
                this,
            )
            if (updated == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
        }

        1 -> {
            result.throwOnFailure()
            Unit
        }

        else -> {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
