/*
 * Converts HistoryMsgReq to and from a structure of an optional nullable long msgId, an optional
 * integer count and a required string sessionId. childSerializers pairs those indices with a
 * nullable LongSerializer, IntSerializer and StringSerializer. Deserialize gathers elements in any
 * order, sets bit 1 shl index for each, and builds the request from the mask and values. Serialize
 * delegates element writing to HistoryMsgReq inside beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.HistoryMsgReq
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object HistoryMsgReqSerializer : GeneratedSerializer<HistoryMsgReq> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.HistoryMsgReq", this, 3).apply {
            // msgId and count may be omitted from the input; sessionId may not.
            addElement("msgId", true)
            // count is optional but not nullable, so a present value must be an integer.
            addElement("count", true)
            addElement("sessionId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(LongSerializer.nullable, IntSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): HistoryMsgReq {
        val dec = decoder.beginStructure(descriptor)
        var bitField = 0
        var m: Long? = null
        // Holds 0 when count is absent; the clear bit 2 in the mask separates that from an
        // explicit 0.
        var c = 0
        var s: String? = null
        var loop = true
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { m = dec.decodeNullableSerializableElement(descriptor,0, LongSerializer,m); bitField = bitField or 1 }
                1 -> { c = dec.decodeIntElement(descriptor,1); bitField = bitField or 2 }
                2 -> { s = dec.decodeStringElement(descriptor,2); bitField = bitField or 4 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: input with only sessionId gives bitField 4, with m null and c 0.
        return HistoryMsgReq(bitField,m,c,s,null)
    }

    override fun serialize(encoder: Encoder, value: HistoryMsgReq) {
            val enc = encoder.beginStructure(descriptor)
            HistoryMsgReq.`write$Self$app_release`(value, enc, descriptor)
            enc.endStructure(descriptor)
    }

}
