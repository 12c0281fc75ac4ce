package com.obratec.pubsubsdk.util

import XMC.PubSub.Model.StartSubscribeModel
import com.obratec.pubsubsdk.model.RtcLoginInfo
import com.obratec.pubsubsdk.model.SubModel

/** Builds the subscribe entries of StartSubscribeReq / BatchSubscribeReq. */
object SubscribeRequests {
    /**
     * The subscribe model of one channel. How auth_sign is signed is not in the tree (its secret
     * would come from SecurityUtil's native library, which isn't here), so it goes out empty.
     */
    @JvmStatic
    fun buildSubscribeRequest(model: SubModel, loginInfo: RtcLoginInfo, ts: Long): StartSubscribeModel =
        StartSubscribeModel.Builder().topic(model.topic).channel(model.channel).auth_sign("").build()
}
