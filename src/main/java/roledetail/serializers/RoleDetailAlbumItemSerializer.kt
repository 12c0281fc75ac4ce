/*
 * Reads and writes RoleDetailAlbumItem as a structure with eight optional, nullable keys: two
 * Ints, five strings and one Boolean. The descriptor sets the index of each key, and
 * childSerializers lists a nullable serializer per index in the same order. deserialize dispatches
 * on those indexes, storing each value and setting bit n of a mask, and builds the model after
 * endStructure. serialize brackets the model's own write method with beginStructure and
 * endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailAlbumItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RoleDetailAlbumItemSerializer : GeneratedSerializer<RoleDetailAlbumItem> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleDetailAlbumItem", this, 8).apply {
            // Every element is optional, and an absent key leaves its local null.
            addElement("resourceType", true)
            addElement("resourceSourceType", true)
            addElement("resourceUrl", true)
            addElement("resourcePreviewUrl", true)
            addElement("createdAt", true)
            addElement("photoUrl", true)
            addElement("thumbUrl", true)
            addElement("unlocked", true)
        }

    /**
     * Every entry is the nullable form, so an explicit null for any key decodes without error; the
     * order must match the descriptor indexes.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable)

    override fun deserialize(decoder: Decoder): RoleDetailAlbumItem {
        val input = decoder.beginStructure(descriptor)

        // Bit n is set once element n has been read
        var seen = 0
        var resourceType: Int? = null
        var resourceSourceType: Int? = null
        var resourceUrl: String? = null
        var resourcePreviewUrl: String? = null
        var createdAt: String? = null
        var photoUrl: String? = null
        var thumbUrl: String? = null
        var unlocked: Boolean? = null
        var decodeValues = true

        while (decodeValues) {
            // Returns -1 when no keys remain, which stops the loop; an index above 7 throws
            // UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)

            when (index) {
                -1 -> decodeValues = false
                0 -> {
                    // A key given as null sets its bit just like one with a value, so the mask
                    // records presence and not non-null content.
                    resourceType = input.decodeNullableSerializableElement(descriptor, 0, deserializer = IntSerializer.nullable, previousValue = resourceType)
                    seen = seen or 1
                }
                1 -> {
                    resourceSourceType = input.decodeNullableSerializableElement(descriptor, 1, deserializer = IntSerializer.nullable, previousValue = resourceSourceType)
                    seen = seen or (1 shl 1)
                }
                2 -> {
                    resourceUrl = input.decodeNullableSerializableElement(descriptor, 2, deserializer = StringSerializer.nullable, previousValue = resourceUrl)
                    seen = seen or (1 shl 2)
                }
                3 -> {
                    resourcePreviewUrl = input.decodeNullableSerializableElement(descriptor, 3, deserializer = StringSerializer.nullable, previousValue = resourcePreviewUrl)
                    seen = seen or (1 shl 3)
                }
                4 -> {
                    createdAt = input.decodeNullableSerializableElement(descriptor, 4, deserializer = StringSerializer.nullable, previousValue = createdAt)
                    seen = seen or (1 shl 4)
                }
                5 -> {
                    photoUrl = input.decodeNullableSerializableElement(descriptor, 5, deserializer = StringSerializer.nullable, previousValue = photoUrl)
                    seen = seen or (1 shl 5)
                }
                6 -> {
                    thumbUrl = input.decodeNullableSerializableElement(descriptor, 6, deserializer = StringSerializer.nullable, previousValue = thumbUrl)
                    seen = seen or (1 shl 6)
                }
                7 -> {
                    // Bit 7 is 128, so with all eight keys read seen is 255.
                    unlocked = input.decodeNullableSerializableElement(descriptor, 7, deserializer = BooleanSerializer.nullable, previousValue = unlocked)
                    seen = seen or (1 shl 7)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        // A key never read and a key read as null both arrive here as null; only seen tells them
        // apart.
        return RoleDetailAlbumItem(seen, resourceType, resourceSourceType, resourceUrl, resourcePreviewUrl, createdAt, photoUrl, thumbUrl, unlocked, null)
    }

    override fun serialize(encoder: Encoder, value: RoleDetailAlbumItem) {
        val output = encoder.beginStructure(descriptor)
        // The model emits its own elements, so beginStructure must come before this call and
        // endStructure after it.
        RoleDetailAlbumItem.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
