/*
 * Decides the retry job for one channel subscription: an active job is kept, and otherwise the
 * retry count grows and a delayed retry is launched.
 */
package com.calnonia.yuliyuli.pubsub

import com.obratec.pubsubsdk.model.SubModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubscribeRetryAction(
    private val manager: PubSubManager, private val channel: String, private val model: SubModel
) : (String, Job?) -> Job? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") key: String, existingJob: Job?): Job? {
        if (existingJob?.isActive == true) {
            return existingJob
        }
        // A null merge result counts as the first attempt.
        val count = manager.retryCounts.merge(channel, 1, retryAttemptPlus) ?: 1
        // The delay doubles with each attempt, starting at 1000 ms: count 1 gives 1000 and count 3
        // gives 4000. From count 6 on, the shift stops at 5, which gives 32000, capped to 30000.
        val delayMillis = (1000L shl (count - 1).coerceAtMost(5)).coerceAtMost(30_000L)
        return manager.scope.launch {
            retrySubscribe(manager, delayMillis, channel, model, count)
        }
    }
}
