/*
 * Maps HistoryMsgRsp to a six-element structure: a required code and message, then an optional
 * messages list, hasMore flag, totalCount and nullable cursorMsgId. The serializer for the
 * messages list is not built here. It is taken from HistoryMsgRsp's $childSerializers array at
 * index 2, both in childSerializers and in deserialize, so the descriptor and decoding use the
 * same list serializer. Deserialize reads elements in any order, setting bit 1 shl index per
 * element. Serialize brackets HistoryMsgRsp's own write function with beginStructure and
 * endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.HistoryMsgRsp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object HistoryMsgRspSerializer : GeneratedSerializer<HistoryMsgRsp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.HistoryMsgRsp", this, 6).apply {
            addElement("code", false)
            addElement("message", false)
            addElement("messages", true)
            addElement("hasMore", true)
            addElement("totalCount", true)
            addElement("cursorMsgId", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer, HistoryMsgRsp.`$childSerializers`[2], BooleanSerializer,
            IntSerializer, LongSerializer.nullable)

    override fun deserialize(decoder: Decoder): HistoryMsgRsp {
        val dec = decoder.beginStructure(descriptor)
        // Fetched once before the loop, so branch 2 does not look it up for each element.
        val listSer = HistoryMsgRsp.`$childSerializers`[2]
        var bitField = 0
        var code = 0
        var m: String? = null
        var list: List<*>? = null
        // hasMore and total default to false and 0 when absent; bits 8 and 0x10 show whether they
        // were read.
        var hasMore = false
        var total = 0
        var cursor: Long? = null
        var loop = true
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { code = dec.decodeIntElement(descriptor,0); bitField = bitField or 1 }
                1 -> { m = dec.decodeStringElement(descriptor,1); bitField = bitField or 2 }
                // The result is cast to List<*>? because the list serializer's element type is not
                // known here; messages uses the non-nullable decode call, unlike cursorMsgId.
                2 -> { list = dec.decodeSerializableElement(descriptor,2, listSer,list) as List<*>?; bitField = bitField or 4 }
                3 -> { hasMore = dec.decodeBooleanElement(descriptor,3); bitField = bitField or 8 }
                4 -> { total = dec.decodeIntElement(descriptor,4); bitField = bitField or 0x10 }
                5 -> { cursor = dec.decodeNullableSerializableElement(descriptor,5, LongSerializer,cursor); bitField = bitField or 0x20 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: code, message and hasMore give bitField 1 or 2 or 8 = 11, with list null, total
        // 0 and cursor null.
        return HistoryMsgRsp(bitField,code,m,list,hasMore,total,cursor,null)
    }

    override fun serialize(encoder: Encoder, value: HistoryMsgRsp) {
            val enc = encoder.beginStructure(descriptor)
            HistoryMsgRsp.`write$Self$app_release`(value, enc, descriptor)
            enc.endStructure(descriptor)
    }

}
