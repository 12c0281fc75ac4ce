package com.obratec.pubsubsdk

import XMC.PubSub.Interface.BatchSubscribeReq
import XMC.PubSub.Model.StartSubscribeModel
import android.text.TextUtils
import com.obratec.pubsubsdk.http.RequestResult
import com.obratec.pubsubsdk.model.SubModel
import com.obratec.pubsubsdk.socketconn.ConnectionCoroutines
import protocol.ImRequest
import com.obratec.pubsubsdk.util.SubscribeRequests

/**
 * Send batch subscribe request to the server
 */
suspend fun XmPubSubService.batchSubscribe(models: List<SubModel>) {
    // The empty-topic, empty-channel and login-info checks below all return silently, so the
    // caller cannot tell that nothing was sent.
    logInfo("batchSubscribe:models=$models")

    if (this@batchSubscribe.canConnect()) {
        return
    }

    val requests: MutableList<StartSubscribeModel> = mutableListOf<StartSubscribeModel>()
    // For each sub model:
    // Build subscribe request;
    // Verify arguments;

    val ts = System.currentTimeMillis()
    for (subModel in models) {
        // A blank topic or channel in any model drops the whole batch, including entries already
        // built.
        if (TextUtils.isEmpty(subModel.topic) || TextUtils.isEmpty(subModel.channel)) {
            return
        }
        // This check runs per model, so an empty list skips it and an empty batch is still sent.
        val loginInfo = loginInfo ?: return
        // For each model:
        // Build the subscribe request from sub model and login info;
        requests.add(SubscribeRequests.buildSubscribeRequest(subModel, loginInfo,ts))
    }

    // One ts stamps the batch and every entry in it.
    val request = BatchSubscribeReq.Builder().subscribes(requests).ts(ts).build()
    val data = ImRequest(BatchSubscribeReq::class.java.name, request.encode())
    ConnectionCoroutines.sendAndAwait(connection!!, data) as RequestResult<*>
}
