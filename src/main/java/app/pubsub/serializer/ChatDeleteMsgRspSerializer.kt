/*
 * Converts ChatDeleteMsgRsp, made of a code, a message and an optional ChatMessage payload, to and
 * from kotlinx.serialization formats. serialize writes the three elements by descriptor index.
 * deserialize loops over decodeElementIndex until DECODE_DONE and then builds the response. The
 * payload goes through ChatMessageSerializer from app.chat in both directions.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import app.chat.ChatMessageSerializer
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatDeleteMsgRsp
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ChatDeleteMsgRspSerializer : GeneratedSerializer<ChatDeleteMsgRsp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.ChatDeleteMsgRsp", ChatDeleteMsgRspSerializer, 3).apply {
            addElement("code", isOptional = false)
            addElement("message", isOptional = false)
            addElement("data", isOptional = true)
        }

    /**
     * The order here must match the addElement order. The payload entry is wrapped in nullable
     * because data may be absent.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), String.serializer(), ChatMessageSerializer.nullable)

    override fun serialize(encoder: Encoder, value: ChatDeleteMsgRsp) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.code)
        composite.encodeStringElement(descriptor, 1, value.message)
        // This call is made even when data is null, so the element is always handed to the
        // encoder. Whether a null is written out or dropped is up to the format.
        composite.encodeNullableSerializableElement(descriptor, 2, ChatMessageSerializer, value.data)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ChatDeleteMsgRsp {
        var code: Int = 0
        var message: String? = null
        var data: ChatMessage? = null

        val composite = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> code = composite.decodeIntElement(descriptor, 0)
                1 -> message = composite.decodeStringElement(descriptor, 1)
                // The current value of data is passed as the previous value, so a repeated key
                // lets the decoder merge into or replace what it already read. An explicit null in
                // the input sets data back to null.
                2 -> data = composite.decodeNullableSerializableElement(descriptor, 2, ChatMessageSerializer, data)
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after DECODE_DONE so the decoder can close the object. If an
        // element was missing, code stays 0, while a missing message throws at message!! below.
        composite.endStructure(descriptor)

        return ChatDeleteMsgRsp(
            code = code,
            message = message!!,
            data = data
        )
    }
}
