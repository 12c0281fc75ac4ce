/*
 * Reads and writes FreshAiRsp as a structure of a required code and message, followed by an
 * optional, nullable ChatMessage data element decoded by ChatMessageSerializer. The descriptor
 * declares the three elements, and childSerializers supplies matching serializers by index.
 * Deserialize collects elements in any order and records which ones arrived in a bit mask.
 * Serialize brackets FreshAiRsp's write function with beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import app.chat.ChatMessageSerializer
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.correspond.FreshAiRsp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FreshAiRspSerializer : GeneratedSerializer<FreshAiRsp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.FreshAiRsp", this, 3).apply {
            addElement("code",false)
            addElement("message",false)
            // Only data is optional, so a response may omit it entirely.
            addElement("data",true)
        }

    /**
     * ChatMessageSerializer is wrapped as nullable so data may also be an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer, ChatMessageSerializer.nullable)

    override fun deserialize(decoder: Decoder): FreshAiRsp {
        val dec = decoder.beginStructure(descriptor)
        var bitField = 0
        var c = 0
        var m: String? = null
        var d: ChatMessage? = null
        var loop = true
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { c = dec.decodeIntElement(descriptor,0); bitField = bitField or 1 }
                1 -> { m = dec.decodeStringElement(descriptor,1); bitField = bitField or 2 }
                // Passes the current d as the previous value; bit 4 is set whether the decoded
                // data is an object or null.
                2 -> { d = dec.decodeNullableSerializableElement(descriptor,2, ChatMessageSerializer,d); bitField = bitField or 4 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: code and message alone give bitField 3 with d null; with data as well the mask
        // becomes 7.
        return FreshAiRsp(bitField,c,m,d,null)
    }

    override fun serialize(encoder: Encoder, value: FreshAiRsp) {
            val enc = encoder.beginStructure(descriptor)
            FreshAiRsp.`write$Self$app_release`(value, enc, descriptor)
            enc.endStructure(descriptor)
    }

}
