package com.calnonia.yuliyuli.pubsub

import com.obratec.pubsubsdk.model.SubModel

/**
 * 待处理的订阅请求
 */
internal data class ChannelPendingRequest(
    val subModel: SubModel,
    val runnable: Runnable
)
