/*
 * Converts QueryMessageReq to and from a kotlinx.serialization format as two required elements:
 * msgId (Long) at index 0 and sessionId (String) at index 1. Encoding delegates to the model's
 * write$Self inside one structure. Decoding reads elements in input order, sets bit 1 or 2 for
 * each one, and builds the model from the mask and the values.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.QueryMessageReq
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object QueryMessageReqSerializer : GeneratedSerializer<QueryMessageReq> {
    /**
     * Both elements are marked required with false, so complete input yields seen = 1 or 2 = 3.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.QueryMessageReq", this, 2).apply {
            addElement("msgId", false)
            addElement("sessionId", false)
        }

    override fun serialize(encoder: Encoder, value: QueryMessageReq) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        QueryMessageReq.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The order matches the element indices: LongSerializer for msgId, then StringSerializer for
     * sessionId.
     */
    override fun childSerializers(): Array<out KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(LongSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): QueryMessageReq {
        // Bit mask of the elements that were present in the input
        var seen = 0
        // These are placeholders until an element is decoded. For example, if sessionId is
        // missing, seen stays 1 and sessionId stays null.
        var msgId = 0L
        var sessionId : String? = null
        var flag = true
        val compositeDecoder = decoder.beginStructure(descriptor)
        while (flag) {
            // Index -1 (DECODE_DONE) ends the loop. Any index other than 0 or 1 aborts with
            // UnknownFieldException.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                (-1) -> {
                    flag = false
                }
                0 -> {
                    msgId = compositeDecoder.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    sessionId = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return QueryMessageReq(
            seen,
            msgId,
            sessionId,
            null,
        )
    }

}
