/*
 * Converts FreshAiReq to and from three required elements: long reqMsgId, long msgId and string
 * sessionId, at indices 0, 1 and 2. childSerializers lists LongSerializer, LongSerializer and
 * StringSerializer in that same order. Deserialize reads elements as the decoder presents them,
 * keeps each in a local and sets bit 1 shl index. Serialize lets FreshAiReq write its own elements
 * inside a begin and end structure pair.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.FreshAiReq
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FreshAiReqSerializer : GeneratedSerializer<FreshAiReq> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.FreshAiReq", this, 3).apply {
            addElement("reqMsgId", false)
            addElement("msgId", false)
            addElement("sessionId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(LongSerializer, LongSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): FreshAiReq {
        val dec = decoder.beginStructure(descriptor)
        var bitField = 0
        // r and m start at 0 as placeholders; the mask, not the value, shows whether they were
        // read.
        var r = 0L
        var m = 0L
        var s: String? = null
        var loop = true
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { r = dec.decodeLongElement(descriptor,0); bitField = bitField or 1 }
                1 -> { m = dec.decodeLongElement(descriptor,1); bitField = bitField or 2 }
                2 -> { s = dec.decodeStringElement(descriptor,2); bitField = bitField or 4 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Full input yields bitField 1 or 2 or 4 = 7; input missing msgId yields 5, with m still
        // 0.
        return FreshAiReq(bitField, r, m, s, null)
    }

    override fun serialize(encoder: Encoder, value: FreshAiReq) {
        // The write function receives the same descriptor passed to beginStructure, so its element
        // indices line up with this serializer's numbering.
        val enc = encoder.beginStructure(descriptor)
        FreshAiReq.`write$Self$app_release`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }

}
