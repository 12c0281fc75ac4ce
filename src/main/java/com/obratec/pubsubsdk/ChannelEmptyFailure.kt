/*
 * Suspend function value that, when invoked, reports failure code 104001 and a fixed message to
 * its subscribe listener.
 */
package com.obratec.pubsubsdk

import callback2.SubscribeCallback
import kotlinx.coroutines.CoroutineScope

class ChannelEmptyFailure(
    private val listener: SubscribeCallback
): suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope)  {
        listener.onFailure(104001, "channel不能为空")
    }

}
