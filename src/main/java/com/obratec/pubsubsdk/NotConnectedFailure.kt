/*
 * Suspend function value that, when invoked, reports failure code 100003 and a fixed message to
 * its subscribe listener.
 */
package com.obratec.pubsubsdk

import callback2.SubscribeCallback
import kotlinx.coroutines.CoroutineScope

class NotConnectedFailure(
    private val listener: SubscribeCallback
):suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.onFailure(100003, "连接未建立")
    }
}
