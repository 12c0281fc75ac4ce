/*
 * Turns callback-based socket sends into suspending calls and decodes replies on
 * Dispatchers.Default. sendAndAwait suspends until SocketCallback resumes the continuation, and
 * decodeInBackground unzips content flagged as compressed, then looks up a decoder in
 * ConnectionCache.cache by messageName.
 */
package com.obratec.pubsubsdk.socketconn

import app.im.core.ImPubSubConnection
import protocol.ImRequest
import app.im.message.ImRequestOptions
import com.squareup.wire.Message
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

object ConnectionCoroutines {
    @JvmField
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    suspend fun sendAndAwait(
        connection: ImPubSubConnection,
        packet: ImRequest
    ): Any? = suspendCoroutine { continuation ->
        val resumed = AtomicBoolean(false)

        connection.sendMessage(packet, ImRequestOptions.DEFAULT, SocketCallback(resumed, continuation, 1))
    }

    suspend fun decodeInBackground(packet: ImRequest): Message<*, *>? {
        return withContext(Dispatchers.Default) {
            // This is true only when the compressType header bytes, read as a string, equal "1";
            // absent headers mean the content is used raw.
            val isCompressed = packet.headers?.isNotEmpty() == true &&
                    (packet.headers?.get("compressType") as ByteArray?)?.let {
                        String(it) == "1"
                    } == true

            val decompressedData = if (isCompressed) {
                packet.contentData?.takeIf { it.isNotEmpty() }?.let {
                    GZIPInputStream(it.inputStream()).use { stream ->
                        stream.readBytes()
                    }
                } ?: byteArrayOf()
            } else {
                packet.contentData
            }

            ConnectionCache.cache[packet.messageName]?.decode(decompressedData)
        }
    }
}
