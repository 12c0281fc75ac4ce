/*
 * Reads and writes RoleDetailAlbum as a structure with three keys: a list of RoleDetailAlbumItem,
 * a total held as a string, and a nullable hasMore flag. deserialize dispatches on the index the
 * decoder reports, stores the value and sets the matching bit, then builds the model after
 * endStructure. serialize wraps the model's own write method in beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailAlbum
import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailAlbumItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RoleDetailAlbumSerializer : GeneratedSerializer<RoleDetailAlbum> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleDetailAlbum", this, 3).apply {
            // All three keys are optional, and an absent one leaves its local null.
            addElement("list", true)
            addElement("total", true)
            addElement("hasMore", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val properties = RoleDetailAlbum.`$childSerializers`
        // Index 0 uses the list serializer held by the model, index 1 a non-null string serializer
        // and index 2 a nullable Boolean one.
        return arrayOf(properties[0.toInt()], StringSerializer, BooleanSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): RoleDetailAlbum {
        val input = decoder.beginStructure(descriptor)
        val properties = RoleDetailAlbum.`$childSerializers`

        // Bit n is set once element n has been read
        var seen = 0
        var list: List<RoleDetailAlbumItem>? = null
        var total: String? = null
        var hasMore: Boolean? = null
        var decodeValues = true

        while (decodeValues) {
            val index = input.decodeElementIndex(descriptor)

            when (index) {
                -1 -> decodeValues = false
                0 -> {
                    // The cast to a list serializer is unchecked and relies on properties[0]
                    // staying a List<RoleDetailAlbumItem> serializer.
                    list = input.decodeSerializableElement(descriptor, 0, deserializer = properties[0.toInt()] as KSerializer<List<RoleDetailAlbumItem>>, previousValue = list)
                    seen = seen or 1
                }
                1 -> {
                    // total is read with decodeStringElement, to match the non-null string
                    // serializer at index 1.
                    total = input.decodeStringElement(descriptor, 1)
                    seen = seen or (1 shl 1)
                }
                2 -> {
                    hasMore = input.decodeNullableSerializableElement(descriptor, 2, deserializer = BooleanSerializer.nullable, previousValue = hasMore)
                    seen = seen or (1 shl 2)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        // Reading list and hasMore but not total gives seen = 1 or 4 = 5, and total is passed as
        // null.
        return RoleDetailAlbum(seen, list, total, hasMore, null)
    }

    override fun serialize(encoder: Encoder, value: RoleDetailAlbum) {
        val output = encoder.beginStructure(descriptor)
        RoleDetailAlbum.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
