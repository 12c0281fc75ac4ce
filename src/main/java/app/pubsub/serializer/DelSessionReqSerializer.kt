/*
 * Converts DelSessionReq, which holds only a session id, to and from kotlinx.serialization
 * formats. It uses a one-element descriptor whose single index 0 is shared by serialize,
 * deserialize and childSerializers.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.DelSessionReq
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
object DelSessionReqSerializer : GeneratedSerializer<DelSessionReq> {
    /**
     * The element count 1 must match the one addElement call, and childSerializers must list
     * exactly one serializer for that same index.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.DelSessionReq", DelSessionReqSerializer, 1).apply {
            addElement("sessionId", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: DelSessionReq) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.sessionId)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DelSessionReq {
        // sessionId starts as null, so an input without it fails at sessionId!! with a
        // NullPointerException.
        var sessionId: String? = null

        val composite = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            // Any index other than 0 or DECODE_DONE stops decoding with UnknownFieldException. A
            // repeated sessionId key keeps the last value read.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> sessionId = composite.decodeStringElement(descriptor, 0)
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow DECODE_DONE so the decoder finishes the structure before the
        // result is built.
        composite.endStructure(descriptor)

        return DelSessionReq(sessionId = sessionId!!)
    }
}
