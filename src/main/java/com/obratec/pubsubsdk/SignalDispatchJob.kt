/*
 * Delivers one signal message to each subscriber in the set's iteration order; an exception thrown
 * by one callback stops the rest.
 */
package com.obratec.pubsubsdk

import com.obratec.pubsubsdk.model.SignalMsg
import callback2.SignalCallback

/** 分发接收到的信号 */
internal class SignalDispatchJob(
    private val subscribers: Set<SignalCallback>,
    private val msg: SignalMsg
) {
    fun run() {
        subscribers.forEach { callback ->
            callback.onSignal(msg)
        }
    }
}
