/*
 * Converts RelationUpgradeSignalContent to and from a structure with three elements. userId and
 * characterId are nullable strings at indices 0 and 1, and levelUpgradeType is an Int at index 2.
 * The strings are written only when present, while the Int is always written. On reading, missing
 * strings stay null and a missing Int falls back to 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.serializers

import com.calnonia.yuliyuli.pubsub.model.bean.content.RelationUpgradeSignalContent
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
object RelationUpgradeSignalContentSerializer : GeneratedSerializer<RelationUpgradeSignalContent> {
    /**
     * These three element positions are the indices 0, 1 and 2 used in serialize and deserialize,
     * and the two must stay in step.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.content.RelationUpgradeSignalContent") {
        element("userId", serialDescriptor<String?>(), isOptional = true)
        element("characterId", serialDescriptor<String?>(), isOptional = true)
        element("levelUpgradeType", serialDescriptor<Int>(), isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable, Int.serializer())

    override fun serialize(encoder: Encoder, value: RelationUpgradeSignalContent) {
        encoder.encodeStructure(descriptor) {
            value.userId?.let { encodeStringElement(descriptor, 0, it) }
            value.characterId?.let { encodeStringElement(descriptor, 1, it) }
            // levelUpgradeType is non-nullable here, so it is written unconditionally; an object
            // with both ids null still encodes this one element.
            encodeIntElement(descriptor, 2, value.levelUpgradeType)
        }
    }

    override fun deserialize(decoder: Decoder): RelationUpgradeSignalContent {
        var data0: String? = null
        var data1: String? = null
        // 0 is the result when the input has no levelUpgradeType element, which the optional flag
        // in the descriptor permits.
        var data2: Int = 0
        
        decoder.decodeStructure(descriptor) {
            while (true) {
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    // The prior string is passed as previousValue, and each string slot stays null
                    // unless the decoder reports its index.
                    0 -> data0 = decodeNullableSerializableElement(descriptor, 0, String.serializer(), data0)
                    1 -> data1 = decodeNullableSerializableElement(descriptor, 1, String.serializer(), data1)
                    2 -> data2 = decodeIntElement(descriptor, 2)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        
        // The arguments are positional, so data0 goes to the first constructor parameter, data1 to
        // the second and data2 to the third.
        return RelationUpgradeSignalContent(data0, data1, data2)
    }
}
