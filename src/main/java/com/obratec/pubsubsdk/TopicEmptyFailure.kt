/*
 * Suspend function value that, when invoked, reports failure code 104000 and a fixed message to
 * its subscribe listener.
 */
package com.obratec.pubsubsdk

import callback2.SubscribeCallback
import kotlinx.coroutines.CoroutineScope

class TopicEmptyFailure(
    private val listener: SubscribeCallback
): suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.onFailure(104000, "topic不能为空")
    }

}
