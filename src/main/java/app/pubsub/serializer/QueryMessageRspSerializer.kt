/*
 * Converts QueryMessageRsp, made of a code, a message and an optional chatMessage payload, to and
 * from kotlinx.serialization formats. It has the same layout as the delete-message response
 * serializer but names the third element chatMessage. The payload is delegated to
 * ChatMessageSerializer from app.chat in both directions.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import app.chat.ChatMessageSerializer
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.correspond.QueryMessageRsp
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
object QueryMessageRspSerializer : GeneratedSerializer<QueryMessageRsp> {
    /**
     * chatMessage is flagged optional, so anything reading the descriptor knows it may be absent.
     * The flag does not change what serialize writes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.QueryMessageRsp", QueryMessageRspSerializer, 3).apply {
            addElement("code", isOptional = false)
            addElement("message", isOptional = false)
            addElement("chatMessage", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), String.serializer(), ChatMessageSerializer.nullable)

    override fun serialize(encoder: Encoder, value: QueryMessageRsp) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.code)
        composite.encodeStringElement(descriptor, 1, value.message)
        // chatMessage is handed to the encoder even when it is null. ChatMessageSerializer is used
        // directly because the nullable call handles the null case itself.
        composite.encodeNullableSerializableElement(descriptor, 2, ChatMessageSerializer, value.chatMessage)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): QueryMessageRsp {
        var code: Int = 0
        var message: String? = null
        var chatMessage: ChatMessage? = null

        val composite = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> code = composite.decodeIntElement(descriptor, 0)
                1 -> message = composite.decodeStringElement(descriptor, 1)
                // Passing the current chatMessage as the previous value lets a repeated key be
                // merged or replaced, as the format decides. An explicit null in the input sets
                // chatMessage back to null.
                2 -> chatMessage = composite.decodeNullableSerializableElement(descriptor, 2, ChatMessageSerializer, chatMessage)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // code stays 0 and chatMessage stays null when absent. Only a missing message fails, at
        // message!!.
        return QueryMessageRsp(
            code = code,
            message = message!!,
            chatMessage = chatMessage
        )
    }
}
