/*
 * Maps LikabilityInfoVO to a structure with three optional nullable elements: a Long score, a
 * String stage name and a Double progress. deserialize starts each value at null and fills in
 * whichever elements arrive, in any order, then builds the object. An absent element and an
 * explicit null therefore give the same result. serialize writes an element only when it is
 * non-null or the format asks for defaults. Indexes 0 to 2 must match across the descriptor,
 * childSerializers and both methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.LikabilityInfoVO
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * 好感度信息
 */

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object LikabilityInfoVOSerializer : GeneratedSerializer<LikabilityInfoVO> {
    override val descriptor = buildClassSerialDescriptor("com.calnonia.yuliyuli.data.message.model.LikabilityInfoVO") {
        // isOptional allows the key to be absent, and the nullable type allows an explicit null
        // value.
        element<Long?>("likabilityScore", isOptional = true)
        element<String?>("stageName", isOptional = true)
        element<Double?>("stageProgress", isOptional = true)
    }
    /**
     * The nullable wrappers and their order must match the descriptor elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Long.serializer().nullable, String.serializer().nullable, Double.serializer().nullable)
    override fun deserialize(decoder: Decoder): LikabilityInfoVO = decoder.decodeStructure(descriptor) {
        var likabilityScore: Long? = null
        var stageName: String? = null
        var stageProgress: Double? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    // The running value is passed in as the previous value, and a repeated key
                    // overwrites it with the later one.
                    likabilityScore = decodeNullableSerializableElement(descriptor, 0, Long.serializer().nullable, likabilityScore)
                }
                1 -> {
                    stageName = decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, stageName)
                }
                2 -> {
                    stageProgress = decodeNullableSerializableElement(descriptor, 2, Double.serializer().nullable, stageProgress)
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // There is no missing-field check because every element is optional. For example, input
        // with only stageName "x" gives (null, "x", null), and empty input gives all nulls.
        LikabilityInfoVO(
            likabilityScore = likabilityScore,
            stageName = stageName,
            stageProgress = stageProgress,
        )
    }
    override fun serialize(encoder: Encoder, value: LikabilityInfoVO) {
        encoder.encodeStructure(descriptor) {
            // Null (default) fields are skipped unless defaults are encoded
            if (shouldEncodeElementDefault(descriptor, 0) || value.likabilityScore != null) {
                encodeNullableSerializableElement(descriptor, 0, Long.serializer().nullable, value.likabilityScore)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.stageName != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.stageName)
            }
            // For example, with defaults off, a score of 5 and the other two null produce output
            // containing only likabilityScore.
            if (shouldEncodeElementDefault(descriptor, 2) || value.stageProgress != null) {
                encodeNullableSerializableElement(descriptor, 2, Double.serializer().nullable, value.stageProgress)
            }
        }
    }
}
