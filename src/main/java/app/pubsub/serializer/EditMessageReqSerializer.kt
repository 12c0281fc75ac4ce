/*
 * Converts EditMessageReq, which holds msgId, content and sessionId, to and from
 * kotlinx.serialization formats. Its descriptor orders the elements msgId, content, sessionId.
 * serialize, deserialize and childSerializers all follow that same index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.EditMessageReq
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object EditMessageReqSerializer : GeneratedSerializer<EditMessageReq> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.EditMessageReq", EditMessageReqSerializer, 3).apply {
            addElement("msgId", isOptional = false)
            addElement("content", isOptional = false)
            addElement("sessionId", isOptional = false)
        }

    /**
     * Long, String, String must keep the descriptor's order. Otherwise the element descriptors
     * would report the wrong kinds.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Long.serializer(), String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: EditMessageReq) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.msgId)
        composite.encodeStringElement(descriptor, 1, value.content)
        composite.encodeStringElement(descriptor, 2, value.sessionId)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EditMessageReq {
        // msgId becomes 0 when absent, while content and sessionId start as null, so a missing one
        // throws at !! during construction.
        var msgId: Long = 0
        var content: String? = null
        var sessionId: String? = null

        val composite = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            // Each index assigns its local as it arrives, so the input order does not matter. A
            // second occurrence of a key replaces the first value.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> msgId = composite.decodeLongElement(descriptor, 0)
                1 -> content = composite.decodeStringElement(descriptor, 1)
                2 -> sessionId = composite.decodeStringElement(descriptor, 2)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // The arguments are passed by name, so they need not follow the descriptor order.
        return EditMessageReq(
            msgId = msgId,
            content = content!!,
            sessionId = sessionId!!
        )
    }
}
