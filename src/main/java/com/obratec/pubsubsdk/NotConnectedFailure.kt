package com.obratec.pubsubsdk

import com.google.common.reflect.j_2
import kotlinx.coroutines.CoroutineScope

/**
 * Reports failure code 100003 with the "connection not established" message to the listener.
 */
class NotConnectedFailure(
    private val listener: j_2
):suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.o(100003, "连接未建立")
    }
}
