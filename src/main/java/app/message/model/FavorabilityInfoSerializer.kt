/*
 * Reads and writes FavorabilityInfo as a three-element structure of an Int score, a String stage
 * name and a Float progress, all declared optional. deserialize loops over the indices the decoder
 * yields, stores each value in a local and sets bit 1 shl index, then passes the bits and values
 * to the model's constructor. serialize brackets the model's own write method with beginStructure
 * and endStructure. SessionDetailSerializer reuses this object, made nullable, for its
 * likabilityInfo element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.FavorabilityInfo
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
object FavorabilityInfoSerializer : GeneratedSerializer<FavorabilityInfo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.FavorabilityInfo", this, 3).apply {
            addElement("likabilityScore", true)
            addElement("likabilityStageName", true)
            addElement("currentStageProgress", true)
        }

    /**
     * Entries must line up with the descriptor indices: Int at 0, non-null String at 1, Float at
     * 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer(), Float.serializer())

    override fun deserialize(decoder: Decoder): FavorabilityInfo {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Each decoded element sets its bit; the mask is handed to the constructor
        var mask = 0
        var likabilityScore = 0
        // Although the local is nullable, index 1 is read with decodeStringElement, which has no
        // null path, so a present element must be a string; only an absent one leaves null here.
        var likabilityStageName: String? = null
        var currentStageProgress = 0f
        var continueLoop = true
        while (continueLoop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> {
                    likabilityScore = input.decodeIntElement(descriptor, 0)
                    mask = mask or 0x1
                }
                1 -> {
                    likabilityStageName = input.decodeStringElement(descriptor, 1)
                    mask = mask or 0x2
                }
                2 -> {
                    // A repeated key is decoded again and overwrites the earlier value, and OR-ing
                    // the same bit twice leaves the mask unchanged.
                    currentStageProgress = input.decodeFloatElement(descriptor, 2)
                    mask = mask or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return FavorabilityInfo(
            mask,
            likabilityScore,
            likabilityStageName,
            currentStageProgress,
            null,
        )
    }

    override fun serialize(encoder: Encoder, value: FavorabilityInfo) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        FavorabilityInfo.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
