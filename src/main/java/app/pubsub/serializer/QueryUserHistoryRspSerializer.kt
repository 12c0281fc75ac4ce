/*
 * Converts QueryUserHistoryRsp, a status code with a message, to and from kotlinx.serialization
 * formats. It matches the delete-session response layout, with code at index 0 and message at
 * index 1.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.QueryUserHistoryRsp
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
object QueryUserHistoryRspSerializer : GeneratedSerializer<QueryUserHistoryRsp> {
    /**
     * The serial name is the full model class name. The element names code and message are the
     * keys that a format such as JSON reads and writes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.QueryUserHistoryRsp", QueryUserHistoryRspSerializer, 2).apply {
            addElement("code", isOptional = false)
            addElement("message", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: QueryUserHistoryRsp) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.code)
        composite.encodeStringElement(descriptor, 1, value.message)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): QueryUserHistoryRsp {
        // The two locals show absence differently. code keeps 0, which cannot be told apart from a
        // real 0, while message keeps null and is caught by !!.
        var code: Int = 0
        var message: String? = null

        val composite = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            // For example, input with message "none" followed by code 404 arrives as index 1 and
            // then 0, and both locals are set before DECODE_DONE ends the loop.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> code = composite.decodeIntElement(descriptor, 0)
                1 -> message = composite.decodeStringElement(descriptor, 1)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        return QueryUserHistoryRsp(
            code = code,
            message = message!!
        )
    }
}
