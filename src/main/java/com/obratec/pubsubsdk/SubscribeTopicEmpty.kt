/*
 * Returns a coroutine block that, when run, reports failure 104000, the empty-topic error, to the
 * given subscription listener.
 */
package com.obratec.pubsubsdk

import com.calnonia.yuliyuli.pubsub.ChannelSubscription
import kotlinx.coroutines.CoroutineScope

internal inline fun subscribeTopicEmpty(listener: ChannelSubscription): suspend CoroutineScope.() -> Unit =
    { listener.onFailure(104000, "topic不能为空") }
