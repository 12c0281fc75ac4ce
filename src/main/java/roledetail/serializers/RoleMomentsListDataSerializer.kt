/*
 * Encodes and decodes RoleMomentsListData for kotlinx.serialization formats through three optional
 * elements: list, a non-null Boolean hasMore and a nullable Long nextCursor. deserialize gathers
 * the elements the decoder reports in any order, sets one seenFlag bit for each and passes the
 * mask and values to the RoleMomentsListData constructor. serialize hands the writing to
 * write$Self$app_release.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.RoleMomentsListData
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

object RoleMomentsListDataSerializer : GeneratedSerializer<RoleMomentsListData> {

    /**
     * The index order, list 0, hasMore 1, nextCursor 2, must match childSerializers and the
     * branches in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleMomentsListData", this, 3)
            .apply {
                addElement("list", true)
                addElement("hasMore", true)
                addElement("nextCursor", true)
            }

    /**
     * list's serializer comes from RoleMomentsListData.$childSerializers[0], so its element type
     * is set there.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(

            RoleMomentsListData.`$childSerializers`[0],

            Boolean.serializer(),

            Long.serializer().nullable,

            )
    }

    override fun deserialize(decoder: Decoder): RoleMomentsListData {
        val descriptor: SerialDescriptor = descriptor
        decoder.beginStructure(descriptor).run {

            var _list: List<*>? = null
            // hasMore starts at false, so an absent hasMore reaches the constructor as false with
            // bit 2 clear.
            var _hasMore = false
            var _nextCursor: Long? = null

            // Bits: list 1, hasMore 2, nextCursor 4. For example, only list and nextCursor present
            // gives 5.
            var seenFlag: Int = 0
            mainLoop@
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {

                    CompositeDecoder.DECODE_DONE -> break@mainLoop

                    0 -> {
                        _list = decodeSerializableElement(descriptor, 0, RoleMomentsListData.`$childSerializers`[0] as KSerializer<List<*>>, _list).also { seenFlag = seenFlag or 1 }
                    }

                    1 -> {
                        _hasMore = decodeBooleanElement(descriptor, 1)
                        seenFlag = seenFlag or 2
                    }

                    2 -> {
                        // A null nextCursor in the input is stored as null yet still sets bit 4,
                        // so seenFlag alone separates null from absent.
                        _nextCursor = decodeNullableSerializableElement(descriptor, 2, Long.serializer(), _nextCursor).also { seenFlag = seenFlag or 4 }
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // This runs after DECODE_DONE ends the loop; any index outside 0 to 2 has already
            // thrown UnknownFieldException.
            endStructure(descriptor)

            // The seen flags tell the constructor which fields were present
            return RoleMomentsListData(
                seenFlag,
                _list,
                _hasMore,
                _nextCursor,
                null,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: RoleMomentsListData) {
        val descriptor: SerialDescriptor = descriptor
        encoder.beginStructure(descriptor).run {
            RoleMomentsListData.`write$Self$app_release`(value, this, descriptor)
            endStructure(descriptor)
        }
    }

}
