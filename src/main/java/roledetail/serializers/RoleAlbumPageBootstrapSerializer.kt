/*
 * Reads and writes RoleAlbumPageBootstrap as a structure with four optional keys: items, hasMore,
 * pageSize and nextPage. The descriptor fixes the index of each key. childSerializers lists one
 * serializer per index in that same order, and deserialize dispatches on those indexes. Decoding
 * collects values in locals and a bitmask, then builds the model once the structure is closed.
 * Encoding hands the body to the model's own write method between beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.RoleAlbumPageBootstrap
import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailAlbumItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RoleAlbumPageBootstrapSerializer : GeneratedSerializer<RoleAlbumPageBootstrap> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleAlbumPageBootstrap", this, 4).apply {
            // Passing true marks each element optional, so input without this key still decodes
            // and the matching local keeps its starting value.
            addElement("items", true)
            addElement("hasMore", true)
            addElement("pageSize", true)
            addElement("nextPage", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val properties = RoleAlbumPageBootstrap.`$childSerializers`
        // Positions must match the descriptor indexes: index 0 is items, using the list serializer
        // held by the model, then Boolean for index 1 and Int for indexes 2 and 3.
        return arrayOf(properties[0.toInt()], BooleanSerializer, IntSerializer, IntSerializer)
    }

    override fun deserialize(decoder: Decoder): RoleAlbumPageBootstrap {
        val input = decoder.beginStructure(descriptor)
        val properties = RoleAlbumPageBootstrap.`$childSerializers`

        // Bit n is set once element n has been read
        var seen = 0
        var items: List<RoleDetailAlbumItem>? = null
        var hasMore = false
        var pageSize = 0
        var nextPage = 0
        var decodeValues = true

        while (decodeValues) {
            // Returns the index of the next key, or -1 once the structure has no more keys; any
            // index outside 0..3 throws UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)

            when (index) {
                -1 -> decodeValues = false
                0 -> {
                    // A repeated items key reassigns the local, and the earlier list is passed as
                    // previousValue to the list deserializer.
                    items = input.decodeSerializableElement(descriptor, 0, deserializer = properties[0.toInt()] as KSerializer<List<RoleDetailAlbumItem>>, previousValue = items)
                    seen = seen or 1
                }
                1 -> {
                    hasMore = input.decodeBooleanElement(descriptor, 1)
                    seen = seen or (1 shl 1)
                }
                2 -> {
                    pageSize = input.decodeIntElement(descriptor, 2)
                    seen = seen or (1 shl 2)
                }
                3 -> {
                    nextPage = input.decodeIntElement(descriptor, 3)
                    seen = seen or (1 shl 3)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        // seen reaches the constructor unchanged: reading only items and pageSize gives 1 or 4 =
        // 5. Keys never read keep their starting values, which is null for items and false or 0
        // for the rest.
        return RoleAlbumPageBootstrap(seen, items, hasMore, pageSize, nextPage, null)
    }

    override fun serialize(encoder: Encoder, value: RoleAlbumPageBootstrap) {
        val output = encoder.beginStructure(descriptor)
        // The model writes its own elements into output, so beginStructure must come before this
        // call and endStructure after it.
        RoleAlbumPageBootstrap.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
