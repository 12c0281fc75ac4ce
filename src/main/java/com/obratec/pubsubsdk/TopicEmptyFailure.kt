package com.obratec.pubsubsdk

import com.google.common.reflect.j_2
import kotlinx.coroutines.CoroutineScope

/**
 * Reports failure code 104000, the empty-topic error, to the listener.
 */
class TopicEmptyFailure(
    private val listener: j_2
): suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.o(104000, "topic不能为空")
    }

}
