package com.obratec.pubsubsdk

import com.google.common.reflect.j_2
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.pubsub.PubSubManager
import com.obratec.pubsubsdk.model.SubModel
import kotlinx.coroutines.CoroutineScope

class UnsubscribeSuccess(private val context: j_2,
): suspend (CoroutineScope) -> Unit{
    /**
     * The key leaves unsubscribingKeys before resubscribeAfterUnsubscribe runs; any of the casts
     * throws ClassCastException if b, c or d holds another type.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val model = context.b as SubModel
        LogTagPubSub.debug("取消订阅成功: $model", true)
        val manager = context.d as PubSubManager
        val key = context.c as String
        manager.unsubscribingKeys.remove(key)
        manager.resubscribeAfterUnsubscribe(key)
    }
}
