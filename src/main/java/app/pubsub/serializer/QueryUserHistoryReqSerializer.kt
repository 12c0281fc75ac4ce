/*
 * Converts QueryUserHistoryReq, which carries only a session id, to and from kotlinx.serialization
 * formats through a single-element descriptor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.QueryUserHistoryReq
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
object QueryUserHistoryReqSerializer : GeneratedSerializer<QueryUserHistoryReq> {
    /**
     * The count 1 matches the single addElement call and the single entry in childSerializers;
     * both describe index 0.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.QueryUserHistoryReq", QueryUserHistoryReqSerializer, 1).apply {
            addElement("sessionId", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: QueryUserHistoryReq) {
        val composite = encoder.beginStructure(descriptor)
        // The write of index 0 sits between beginStructure and endStructure. Both calls are needed
        // for formats that frame objects, such as the braces in JSON.
        composite.encodeStringElement(descriptor, 0, value.sessionId)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): QueryUserHistoryReq {
        var sessionId: String? = null

        val composite = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            // The loop runs until DECODE_DONE. Any index other than 0 throws
            // UnknownFieldException, and a repeated sessionId keeps the last value read.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> sessionId = composite.decodeStringElement(descriptor, 0)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // sessionId is still null if the input never held it, and the !! then throws a
        // NullPointerException.
        return QueryUserHistoryReq(sessionId = sessionId!!)
    }
}
