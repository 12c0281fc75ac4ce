/*
 * Converts CreateSessionReq to and from a kotlinx.serialization format as a five-element
 * structure: characterId and presetId (Long), forceCreate (Boolean), sourceType (Int) and a
 * nullable language (String). serialize wraps the model's write$Self in one structure. deserialize
 * loops over the element indices the decoder yields, stores each value and sets one bit per
 * element, then hands the mask and values to the model's constructor. The descriptor,
 * childSerializers and the when branches share one index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.CreateSessionReq
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CreateSessionReqSerializer : GeneratedSerializer<CreateSessionReq> {

    /**
     * The false flag marks characterId, presetId and forceCreate as required. The true flag marks
     * sourceType and language as optional, so they may be missing from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.CreateSessionReq", this, 5).apply {
            addElement("characterId", false)
            addElement("presetId", false)
            addElement("forceCreate", false)
            addElement("sourceType", true)
            addElement("language", true)
        }

    override fun serialize(encoder: Encoder, value: CreateSessionReq) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        CreateSessionReq.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        // Only language may be null, so only its slot is wrapped with nullable. The array order
        // follows element indices 0 to 4, and the descriptor reads its element descriptors from
        // this array.
        val nullableStringSerializer = StringSerializer.nullable
        return arrayOf(LongSerializer, LongSerializer, BooleanSerializer, IntSerializer, nullableStringSerializer)
    }

    override fun deserialize(decoder: Decoder): CreateSessionReq {
        // Bit mask of the elements that were present in the input
        var seen = 0
        // These are placeholders until an element is decoded. For example, input with only the
        // three required elements gives seen = 1 or 2 or 4 = 7. sourceType stays 0 and language
        // stays null, and bits 8 and 0x10 stay clear.
        var characterId = 0L
        var presetId = 0L
        var forceCreate : Boolean = false
        var sourceType = 0
        var language : String? = null
        var flag = true
        val compositeDecoder = decoder.beginStructure(descriptor)
        while (flag) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                (-1) -> {
                    flag = false
                }
                0 -> {
                    characterId = compositeDecoder.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    presetId = compositeDecoder.decodeLongElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    forceCreate = compositeDecoder.decodeBooleanElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    sourceType = compositeDecoder.decodeIntElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    // The nullable call accepts an explicit null for language. The value held so
                    // far is passed as previousValue.
                    language = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, language)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return CreateSessionReq(
            seen,
            characterId,
            presetId,
            forceCreate,
            sourceType,
            language,
            null,
        )
    }

}
