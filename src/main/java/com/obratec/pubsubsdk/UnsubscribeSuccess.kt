/*
 * Runs after an unsubscribe succeeds, using the model, manager and key held by its
 * UnsubscribeCallback: it logs the model, removes the key from the manager's unsubscribingKeys,
 * then calls resubscribeAfterUnsubscribe with that key.
 */
package com.obratec.pubsubsdk

import com.calnonia.yuliyuli.pubsub.UnsubscribeCallback
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.pubsub.PubSubManager
import com.obratec.pubsubsdk.model.SubModel
import kotlinx.coroutines.CoroutineScope

class UnsubscribeSuccess(private val context: UnsubscribeCallback,
): suspend (CoroutineScope) -> Unit{
    /**
     * The key leaves unsubscribingKeys before resubscribeAfterUnsubscribe runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val model = context.subModel
        // The model is read only for this debug message.
        LogTagPubSub.debug("取消订阅成功: $model", true)
        val manager = context.manager
        val key = context.key
        manager.unsubscribingKeys.remove(key)
        manager.resubscribeAfterUnsubscribe(key)
    }
}
