/*
 * Validates a stream resume request, then sends a StreamResumeMessage over the session connection,
 * carrying topic and channel as headers. Failed connection, topic or channel checks are reported
 * to the callback on the main context through dedicated jobs. A missing session callback ends the
 * job silently, and a missing underlying connection is reported through the dispatcher.
 */
package com.obratec.pubsubsdk

import XMC.PubSub.Interface.StreamResumeMessage
import com.obratec.pubsubsdk.model.SubModel
import protocol.ImRequest
import callback2.StreamCallback
import com.obratec.pubsubsdk.stream.XmIMStreamService

/** 恢复流式请求 */
internal class ResumeIMStreamingJob(
    private val service: XmPubSubService,
    private val requestId: Long,
    private val model: SubModel,
    private val callback: StreamCallback
) {
    suspend fun run() {
        service.logInfo("resumeIMStreamingRequest:requestId=$requestId model=$model")
        // The checks run in the order connection, topic, channel, and each returns after queuing
        // its reply, so only the first failure is reported.
        if (service.canConnect()) {
            service.runOnMainContext {
                ResumeNotConnectedJob(callback).run()
            }
            return
        }
        if (model.topic.isNullOrEmpty()) {
            service.runOnMainContext {
                ResumeMissingTopicJob(callback).run()
            }
            return
        }
        if (model.channel.isNullOrEmpty()) {
            service.runOnMainContext {
                ResumeMissingChannelJob(callback).run()
            }
            return
        }
        val headerMap = mutableMapOf<String, ByteArray>()
        // The null-or-empty checks above allow topic and channel to be used as non-null here.
        headerMap["topic"] = model.topic.toByteArray()
        headerMap["channel"] = model.channel.toByteArray()
        val connection = service.sessionCallback ?: return
        val callbackDispatcher = CallbackDispatcher(callback, 1)
        XmIMStreamService.p("resumeIMStreamingRequest: requestId=$requestId, header=$headerMap")
        if (connection.b == null) {
            XmIMStreamService.p("resumeIMStreamingRequest: mXmConnection is null")
            // Unlike the earlier failures, this one reports code -1002 with false through the
            // dispatcher, not through a main-context job.
            callbackDispatcher.dispatch("XmBaseConnection is null", -1002, false)
            return
        }
        // The payload holds only the current time; the stream itself is identified by requestId
        // and the headers.
        val data = StreamResumeMessage.Builder().ts(System.currentTimeMillis()).build()
        val request = ImRequest(StreamResumeMessage::class.java.name, data.encode())
        request.requestId = requestId
        request.headers = headerMap
        headerMap["response_mode"] = "streaming".toByteArray()
        connection.w(request, callbackDispatcher, true)
    }
}
