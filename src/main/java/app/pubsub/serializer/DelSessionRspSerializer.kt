/*
 * Converts DelSessionRsp, a status code with a message, to and from kotlinx.serialization formats.
 * serialize writes code at index 0 and message at index 1, and deserialize reads them back in any
 * order the decoder reports.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.DelSessionRsp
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
object DelSessionRspSerializer : GeneratedSerializer<DelSessionRsp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.DelSessionRsp", DelSessionRspSerializer, 2).apply {
            addElement("code", isOptional = false)
            addElement("message", isOptional = false)
        }

    /**
     * The order must match the descriptor: Int for index 0, then String for index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: DelSessionRsp) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.code)
        composite.encodeStringElement(descriptor, 1, value.message)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DelSessionRsp {
        // A missing code leaves 0 because this Int has no null state, while a missing message
        // leaves null and fails at message!!. Only the message is therefore enforced as present.
        var code: Int = 0
        var message: String? = null

        val composite = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            // For example, input with code 200 and message "ok" yields index 0, then 1, then
            // DECODE_DONE, and returns DelSessionRsp(200, "ok"). Any index outside 0..1 throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> code = composite.decodeIntElement(descriptor, 0)
                1 -> message = composite.decodeStringElement(descriptor, 1)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        return DelSessionRsp(
            code = code,
            message = message!!
        )
    }
}
