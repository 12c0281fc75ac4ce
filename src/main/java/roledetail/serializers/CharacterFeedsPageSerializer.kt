/*
 * Encodes and decodes CharacterFeedsPage for any kotlinx.serialization format using three optional
 * elements, list, total and hasMore, at indices 0 to 2. Decoding takes elements in whatever order
 * the decoder yields them, sets one seenFlag bit per element read and passes the mask with the
 * collected values to the CharacterFeedsPage constructor. Encoding is left to CharacterFeedsPage's
 * write$Self$app_release between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.CharacterFeedsPage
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

object CharacterFeedsPageSerializer : GeneratedSerializer<CharacterFeedsPage> {

    /**
     * Element order here fixes the indices used by childSerializers and by deserialize, so all
     * three must change together; true marks each element optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.CharacterFeedsPage", this, 3)
            .apply {
                addElement("list", true)
                addElement("total", true)
                addElement("hasMore", true)
            }

    /**
     * Entry i serializes element i: list uses the class's own $childSerializers[0], total a
     * non-null String and hasMore a nullable Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(

            CharacterFeedsPage.`$childSerializers`[0],

            String.serializer(),

            Boolean.serializer().nullable,

            )
    }

    override fun deserialize(decoder: Decoder): CharacterFeedsPage {
        val descriptor: SerialDescriptor = descriptor
        decoder.beginStructure(descriptor).run {

            var _list: List<*>? = null
            var _total: String? = null
            var _hasMore: Boolean? = null

            // Bits: list 1, total 2, hasMore 4. For example, input with only total and hasMore
            // gives 6.
            var seenFlag: Int = 0
            mainLoop@
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {

                    CompositeDecoder.DECODE_DONE -> break@mainLoop

                    0 -> {
                        _list = decodeSerializableElement(descriptor, 0, CharacterFeedsPage.`$childSerializers`[0] as KSerializer<List<*>>, _list).also { seenFlag = seenFlag or 1 }
                    }

                    1 -> {
                        _total = decodeStringElement(descriptor, 1)
                        seenFlag = seenFlag or 2
                    }

                    2 -> {
                        // An explicit null still sets bit 4, so only seenFlag tells a null hasMore
                        // from a missing one.
                        _hasMore = decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), _hasMore).also { seenFlag = seenFlag or 4 }
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)

            // The seen flags tell the constructor which fields were present
            return CharacterFeedsPage(
                seenFlag,
                _list,
                _total,
                _hasMore,
                null,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: CharacterFeedsPage) {
        val descriptor: SerialDescriptor = descriptor
        encoder.beginStructure(descriptor).run {
            CharacterFeedsPage.`write$Self$app_release`(value, this, descriptor)
            endStructure(descriptor)
        }
    }

}
