/*
 * Sends streaming requests over a pubsub connection and routes the fragments of their replies into
 * the shared StreamingMessageManager. A send needs b to be set first. Incoming messages go through
 * y, which accepts only stream messages whose request has a session and whose fragmentIndex header
 * parses as an integer. The companion's a resends a request marked as a resume.
 */
package com.obratec.pubsubsdk.stream

import app.im.core.ImPubSubConnection
import app.im.message.ImRequestOptions
import com.obratec.pubsubsdk.CallbackDispatcher
import com.obratec.ting.android.xmutil.Logger
import protocol.ImRequest

/**
 * The stream service of the pubsub connection: sends streaming requests (head
 * response_mode=streaming) and feeds the fragments of their replies (head streamStatus, index in
 * head fragmentIndex) to the StreamingMessageManager.
 */
class XmIMStreamService(
    /** The timeouts of a stream. */
    @JvmField val a: StreamServiceConfig
) {
    /** The connection the requests go out on; set by the login. */
    @JvmField
    var b: ImPubSubConnection? = null

    /** The sessions of the streams under way. */
    @JvmField
    val c: StreamingMessageManager = StreamingMessageManager.getInstance()

    /** Sends a streaming request (or a resume of one); its first reply goes to a StreamingRequestListener. */
    fun w(request: ImRequest, callback: CallbackDispatcher, isResume: Boolean) {
        // With no connection the request is dropped and the callback never hears of it.
        val connection = b ?: return
        connection.sendMessage(request, ImRequestOptions.DEFAULT, StreamingRequestListener(this, request, isResume, callback))
    }

    /** Claims a received fragment of a stream under way; false for every other message. */
    fun y(msg: ImRequest): Boolean {
        if (!n(msg) || !c.hasSession(msg.requestId)) {
            return false
        }
        // The index header holds UTF-8 decimal text, so the bytes of "3" give index 3. A missing
        // header or non-numeric text leaves the message unclaimed.
        val index = msg.headers?.get("fragmentIndex")?.let { String(it, Charsets.UTF_8).toIntOrNull() } ?: return false
        c.addMessageFragment(msg.requestId, msg, index)
        return true
    }

    companion object {
        @JvmStatic
        fun p(message: String) {
            Logger.d("XmIMStreamService", message)
        }

        /** A message of a stream carries the head streamStatus. */
        @JvmStatic
        fun n(msg: ImRequest): Boolean = msg.headers?.containsKey("streamStatus") == true

        /** Retry of a stream whose fragment timed out: the original request goes out again. */
        @JvmStatic
        fun a(service: XmIMStreamService, request: ImRequest, callback: CallbackDispatcher) {
            service.w(request, callback, true)
        }
    }
}
