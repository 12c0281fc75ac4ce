/*
 * Reads and writes UpgradeBannerDetailRsp, eleven elements all declared optional: a Boolean
 * hasDetail, a nullable Int majorLevel and nine nullable Strings. deserialize asks the decoder for
 * indices until DECODE_DONE, storing each value and setting bit 1 shl index, then builds the model
 * from the bits and values. serialize opens a structure, lets the model's write method emit the
 * elements and closes it. The descriptor, childSerializers and the when branches share one index
 * order, so changing only one of them misaligns the others.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.UpgradeBannerDetailRsp
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UpgradeBannerDetailRspSerializer : GeneratedSerializer<UpgradeBannerDetailRsp> {
    /**
     * Every element is marked optional, and deserialize has no missing-field check, so any subset
     * is accepted, including none; an empty object yields mask 0 and all defaults.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.UpgradeBannerDetailRsp", this, 11).apply {
            addElement("hasDetail", true)
            addElement("majorLevel", true)
            addElement("majorLevelName", true)
            addElement("photoUrl", true)
            addElement("thumbUrl", true)
            addElement("title", true)
            addElement("subtitle", true)
            addElement("primaryCta", true)
            addElement("secondaryCta", true)
            addElement("url", true)
            addElement("localeApplied", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One nullable String serializer instance fills indices 2 to 10.
        val nullableString = String.serializer().nullable
        return arrayOf(
            Boolean.serializer(),
            Int.serializer().nullable,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
        )
    }

    override fun deserialize(decoder: Decoder): UpgradeBannerDetailRsp {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Each decoded element sets its bit; the mask is handed to the constructor
        var mask = 0
        // Only hasDetail is a non-null primitive; it starts false, and every other local starts
        // null.
        var hasDetail = false
        var majorLevel: Int? = null
        var majorLevelName: String? = null
        var photoUrl: String? = null
        var thumbUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var primaryCta: String? = null
        var secondaryCta: String? = null
        var url: String? = null
        var localeApplied: String? = null
        var continueLoop = true
        while (continueLoop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> {
                    // decodeBooleanElement has no null path, unlike every other branch in this
                    // loop, which reads through decodeNullableSerializableElement.
                    hasDetail = input.decodeBooleanElement(descriptor, 0)
                    mask = mask or 0x1
                }
                1 -> {
                    // majorLevel can end null either because the key is absent, leaving bit 0x2
                    // clear, or because it held null, leaving bit 0x2 set.
                    majorLevel = input.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), majorLevel)
                    mask = mask or 0x2
                }
                2 -> {
                    majorLevelName = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), majorLevelName)
                    mask = mask or 0x4
                }
                3 -> {
                    photoUrl = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), photoUrl)
                    mask = mask or 0x8
                }
                4 -> {
                    thumbUrl = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), thumbUrl)
                    mask = mask or 0x10
                }
                5 -> {
                    title = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), title)
                    mask = mask or 0x20
                }
                6 -> {
                    subtitle = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), subtitle)
                    mask = mask or 0x40
                }
                7 -> {
                    primaryCta = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), primaryCta)
                    mask = mask or 0x80
                }
                8 -> {
                    secondaryCta = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), secondaryCta)
                    mask = mask or 0x100
                }
                9 -> {
                    url = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), url)
                    mask = mask or 0x200
                }
                10 -> {
                    // The bit for the last index, 10, is 1 shl 10 = 0x400, so with all eleven
                    // elements present the mask is 0x7FF.
                    localeApplied = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), localeApplied)
                    mask = mask or 0x400
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure is called only after the loop sees DECODE_DONE; an UnknownFieldException
        // thrown inside the loop skips it.
        input.endStructure(descriptor)
        // Argument order after the mask follows descriptor indices 0 to 10, and the trailing null
        // fills the constructor's last parameter.
        return UpgradeBannerDetailRsp(
            mask,
            hasDetail,
            majorLevel,
            majorLevelName,
            photoUrl,
            thumbUrl,
            title,
            subtitle,
            primaryCta,
            secondaryCta,
            url,
            localeApplied,
            null,
        )
    }

    /**
     * The model's write method decides which of the eleven elements to emit; this method only
     * brackets that call with beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: UpgradeBannerDetailRsp) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        UpgradeBannerDetailRsp.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
