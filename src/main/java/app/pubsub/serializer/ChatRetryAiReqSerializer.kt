/*
 * Reads and writes ChatRetryAiReq as a structure of a string sessionId at index 0 and a long msgId
 * at index 1. childSerializers must keep the descriptor's element order, since entry i serves
 * element i. Decoding accepts the two elements in any order and records each arrival in a bit
 * mask. Encoding delegates element writing to ChatRetryAiReq's write function inside a begin and
 * end structure pair.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.ChatRetryAiReq
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ChatRetryAiReqSerializer : GeneratedSerializer<ChatRetryAiReq> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.ChatRetryAiReq", this, 2).apply {
            addElement("sessionId", false)
            addElement("msgId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, LongSerializer)

    override fun deserialize(decoder: Decoder): ChatRetryAiReq {
        val dec = decoder.beginStructure(descriptor)
        var bitField = 0
        var s: String? = null
        // Stays 0 when msgId never arrives; bit 2 in bitField then stays clear, so this
        // placeholder can be told apart from a decoded zero.
        var m = 0L
        var loop = true
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { s = dec.decodeStringElement(descriptor,0); bitField = bitField or 1 }
                1 -> { m = dec.decodeLongElement(descriptor,1); bitField = bitField or 2 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // With both elements present bitField is 1 or 2 = 3; with only sessionId it is 1, and m is
        // still the placeholder 0.
        return ChatRetryAiReq(bitField, s, m, null)
    }

    override fun serialize(encoder: Encoder, value: ChatRetryAiReq) {
        val enc = encoder.beginStructure(descriptor)
        // Writing happens after beginStructure and before endStructure; ending first would close
        // the structure before any element is written.
        ChatRetryAiReq.`write$Self$app_release`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }

}
