/*
 * One instance is handed to the pubsub SDK for one key. Success does no work in the callback
 * itself but launches an UnsubscribeSuccess block on the manager's scope. Failure logs the code
 * and subscription model and clears the key from unsubscribingKeys.
 */
package com.calnonia.yuliyuli.pubsub

import callback2.SubscribeCallback
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.obratec.pubsubsdk.UnsubscribeSuccess
import com.obratec.pubsubsdk.model.SubModel
import kotlinx.coroutines.launch

/**
 * Outcome of unsubscribing one channel: on success the key leaves unsubscribingKeys and a
 * subscription wanted meanwhile is made again; on failure the key is released.
 */
class UnsubscribeCallback(
    val subModel: SubModel,
    val manager: PubSubManager,
    val key: String
) : SubscribeCallback {
    override fun onSuccess() {
        manager.scope.launch(block = UnsubscribeSuccess(this))
    }

    override fun onFailure(code: Int, message: String?) {
        LogTagPubSub.warn("取消订阅失败($code): $message => $subModel")
        manager.unsubscribingKeys.remove(key)
    }
}
