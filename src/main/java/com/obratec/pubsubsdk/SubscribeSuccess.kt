/*
 * Returns a coroutine block that, when run, calls onSuccess on the given subscription listener.
 */
package com.obratec.pubsubsdk

import com.calnonia.yuliyuli.pubsub.ChannelSubscription
import kotlinx.coroutines.CoroutineScope

internal inline fun subscribeSuccess(listener: ChannelSubscription): suspend CoroutineScope.() -> Unit = { listener.onSuccess() }
