/*
 * Converts InspirationSignalContent to and from a structure of two nullable strings, msgId at
 * index 0 and sessionId at index 1. The descriptor fixes those indices, and childSerializers lists
 * the matching serializers in the same order. serialize writes only the fields that are non-null.
 * deserialize loops over whatever indices the decoder reports and builds the object from them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.serializers

import com.calnonia.yuliyuli.pubsub.model.bean.content.InspirationSignalContent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object InspirationSignalContentSerializer : GeneratedSerializer<InspirationSignalContent> {
    /**
     * Element order here defines the indices used below; reordering these lines without changing
     * the index literals in serialize and deserialize would swap msgId and sessionId.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.content.InspirationSignalContent") {
        element("msgId", serialDescriptor<String?>(), isOptional = true)
        element("sessionId", serialDescriptor<String?>(), isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable)

    override fun serialize(encoder: Encoder, value: InspirationSignalContent) {
        encoder.encodeStructure(descriptor) {
            // A null field is skipped rather than written, so an object with msgId "a" and no
            // sessionId encodes as msgId alone; because both elements are optional, reading it
            // back restores sessionId as null.
            value.msgId?.let { encodeStringElement(descriptor, 0, it) }
            value.sessionId?.let { encodeStringElement(descriptor, 1, it) }
        }
    }

    override fun deserialize(decoder: Decoder): InspirationSignalContent {
        var data0: String? = null
        var data1: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    // The current value is passed as the previous value, so a repeated key is
                    // decoded against what was read before; a field whose index is never reported
                    // stays null.
                    0 -> data0 = decodeNullableSerializableElement(descriptor, 0, String.serializer(), data0)
                    1 -> data1 = decodeNullableSerializableElement(descriptor, 1, String.serializer(), data1)
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return InspirationSignalContent(
            msgId = data0,
            sessionId = data1
        )
    }
}
