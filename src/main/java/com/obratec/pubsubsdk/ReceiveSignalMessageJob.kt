/*
 * Decodes an incoming request into a signal message, logs it, finds the callbacks registered for
 * its business id and hands delivery to the main context. A request that does not decode to
 * SignalMessage, an unknown business id or an id with no callbacks ends the job quietly.
 */
package com.obratec.pubsubsdk

import XMC.PubSub.Interface.SignalMessage
import com.obratec.pubsubsdk.constants.BizType
import com.obratec.pubsubsdk.model.SignalMsg
import com.obratec.pubsubsdk.socketconn.ConnectionCoroutines
import protocol.ImRequest

/** 处理接收信号的逻辑 */
internal class ReceiveSignalMessageJob(
    private val request: ImRequest,
    private val service: XmPubSubService,
) {

    suspend fun run() {
        val signalMessage = ConnectionCoroutines.decodeInBackground(request) as? SignalMessage ?: return
        val signalMsg = SignalMsg(
            signalMessage.seqNo,
            signalMessage.bizId,
            signalMessage.type,
            signalMessage.msg
        )
        service.logInfo("收到信号消息：$signalMsg")
        // Only the three known BizType values are recognised; any other id maps to null.
        val bizId = signalMessage.bizId.toInt()
        val bizType = when (bizId) {
            BizType.BIZ_ID_XMLY_CAR.value -> BizType.BIZ_ID_XMLY_CAR
            BizType.BIZ_ID_XIN_YU.value -> BizType.BIZ_ID_XIN_YU
            BizType.BIZ_ID_1V1.value -> BizType.BIZ_ID_1V1
            else -> null
        }
        // A null bizType makes this null, so the single emptiness check below covers unknown ids
        // as well as missing or empty subscriber sets.
        val subscribers = bizType?.let { service.callbacks[it] }
        if (subscribers.isNullOrEmpty()) {
            // 无观察者，无操作
            return
        }
        service.runOnMainContext {
            SignalDispatchJob(subscribers = subscribers, msg = signalMsg).run()
        }
    }

}
