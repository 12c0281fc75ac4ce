package com.obratec.pubsubsdk

import com.google.common.reflect.j_2
import kotlinx.coroutines.CoroutineScope

/**
 * Reports failure code 104001, the empty-channel error, to the listener.
 */
class ChannelEmptyFailure(
    private val listener: j_2
): suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope)  {
        listener.o(104001, "channel不能为空")
    }

}
