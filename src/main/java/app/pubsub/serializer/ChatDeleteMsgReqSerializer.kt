/*
 * Converts ChatDeleteMsgReq to and from kotlinx.serialization formats by hand, using the same
 * shape as a plugin-generated serializer. The descriptor fixes sessionId at index 0 and msgId at
 * index 1. serialize writes the two elements in that order. deserialize reads them by index in
 * whatever order the decoder reports them. The descriptor, childSerializers and both index tables
 * must therefore stay in step.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.ChatDeleteMsgReq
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
object ChatDeleteMsgReqSerializer : GeneratedSerializer<ChatDeleteMsgReq> {
    /**
     * Passing this object as the generated serializer lets the descriptor ask childSerializers for
     * its element descriptors. The count 2 must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.ChatDeleteMsgReq", ChatDeleteMsgReqSerializer, 2).apply {
            addElement("sessionId", isOptional = false)
            addElement("msgId", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Long.serializer())

    override fun serialize(encoder: Encoder, value: ChatDeleteMsgReq) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.sessionId)
        composite.encodeLongElement(descriptor, 1, value.msgId)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ChatDeleteMsgReq {
        var sessionId: String? = null
        // msgId is a primitive with no null state, so an input without it decodes with msgId 0.
        // Only a missing sessionId fails, at the !! below, with a NullPointerException.
        var msgId: Long = 0

        val composite = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> sessionId = composite.decodeStringElement(descriptor, 0)
                1 -> msgId = composite.decodeLongElement(descriptor, 1)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        return ChatDeleteMsgReq(
            sessionId = sessionId!!,
            msgId = msgId
        )
    }
}
