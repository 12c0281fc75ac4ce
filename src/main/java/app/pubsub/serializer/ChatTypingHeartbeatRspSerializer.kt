/*
 * Converts ChatTypingHeartbeatRsp to and from a kotlinx.serialization format as a structure of two
 * optional elements: code (Int) at index 0 and message (String) at index 1. Encoding hands field
 * writing to the model's write$Self. Decoding reads elements in whatever order the decoder reports
 * them, records each one in a bit mask, and builds the model from the mask and the values. The
 * descriptor, childSerializers and the decode branches must keep the same index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.ChatTypingHeartbeatRsp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ChatTypingHeartbeatRspSerializer : GeneratedSerializer<ChatTypingHeartbeatRsp> {
    /**
     * Passing this lets the descriptor take its element descriptors from childSerializers. The
     * true flag marks an element as optional, so either element may be absent from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.ChatTypingHeartbeatRsp", this, 2).apply {
            addElement("code", true)
            addElement("message", true)
        }

    override fun serialize(encoder: Encoder, value: ChatTypingHeartbeatRsp) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        ChatTypingHeartbeatRsp.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(IntSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): ChatTypingHeartbeatRsp {
        // Bit mask of the elements that were present in the input
        var seen = 0
        // These are placeholders until an element is decoded. For example, input holding only
        // message ends with seen = 2, so code stays 0 and its bit stays clear.
        var code = 0
        var message : String? = null
        var flag = true
        val compositeDecoder = decoder.beginStructure(descriptor)
        while (flag) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                (-1) -> {
                    flag = false
                }
                0 -> {
                    code = compositeDecoder.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    message = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return ChatTypingHeartbeatRsp(
            seen,
            code,
            message,
            null,
        )
    }
    
}
