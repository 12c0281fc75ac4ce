/*
 * Returns a coroutine block that, when run, reports failure 100003 with its message to the given
 * subscription listener.
 */
package com.obratec.pubsubsdk

import com.calnonia.yuliyuli.pubsub.ChannelSubscription
import kotlinx.coroutines.CoroutineScope

internal inline fun subscribeNotConnected(listener: ChannelSubscription): suspend CoroutineScope.() -> Unit =
    { listener.onFailure(100003, "连接未建立") }
