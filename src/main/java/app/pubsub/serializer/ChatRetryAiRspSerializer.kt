/*
 * Converts ChatRetryAiRsp to and from a four-element structure: code, message, an optional
 * nullable batchId and an optional nullable ChatMessage data. Decoding walks the decoder's element
 * indices, stores each value and sets bit 1 shl index in a mask. That mask goes to the constructor
 * along with the values. Encoding opens the structure, lets ChatRetryAiRsp write its elements, and
 * closes it. ChatMessage values are handled by ChatMessageSerializer from app.chat.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import app.chat.ChatMessageSerializer
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatRetryAiRsp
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

object ChatRetryAiRspSerializer : GeneratedSerializer<ChatRetryAiRsp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.ChatRetryAiRsp", this, 4).apply {
            addElement("code", false)
            addElement("message", false)
            // batchId and data are marked optional, so input may omit them; code and message are
            // not.
            addElement("batchId",true)
            addElement("data",true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer, LongSerializer.nullable, ChatMessageSerializer.nullable)

    override fun deserialize(decoder: Decoder): ChatRetryAiRsp {
        val dec = decoder.beginStructure(descriptor)
        var bitField = 0
        var c = 0
        var m: String? = null
        var b: Long? = null
        var d: ChatMessage? = null
        var loop = true
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { c = dec.decodeIntElement(descriptor,0); bitField = bitField or 1 }
                1 -> { m = dec.decodeStringElement(descriptor,1); bitField = bitField or 2 }
                // The current value is passed as the previous value. A null decoded here still
                // sets bit 4, so the mask separates an explicit null from an absent key.
                2 -> { b = dec.decodeNullableSerializableElement(descriptor,2, LongSerializer,b); bitField = bitField or 4 }
                3 -> { d = dec.decodeNullableSerializableElement(descriptor,3, ChatMessageSerializer,d); bitField = bitField or 8 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: input with code, message and data but no batchId gives bitField 1 or 2 or 8 =
        // 11, with b still null.
        return ChatRetryAiRsp(bitField,c,m,b,d,null)
    }

    override fun serialize(encoder: Encoder, value: ChatRetryAiRsp) {
            val enc = encoder.beginStructure(descriptor)
            ChatRetryAiRsp.`write$Self$app_release`(value, enc, descriptor)
            enc.endStructure(descriptor)
    }

}
