/*
 * Reads and writes RoleCustomInfoItem as a structure with two keys, label then value, both
 * strings. deserialize loops over the indexes the decoder reports, records each read in a bitmask,
 * and builds the model after endStructure. serialize wraps the model's own write method in
 * beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.RoleCustomInfoItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RoleCustomInfoItemSerializer : GeneratedSerializer<RoleCustomInfoItem> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleCustomInfoItem", this, 2).apply {
            // Both keys are optional, so either one may be missing from the input.
            addElement("label", true)
            addElement("value", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): RoleCustomInfoItem {
        val input = decoder.beginStructure(descriptor)
        // Bit n is set once element n has been read
        var seen = 0
        var label: String? = null
        var value: String? = null
        var decodeValues = true

        while (decodeValues) {
            val index = input.decodeElementIndex(descriptor)

            when (index) {
                -1 -> decodeValues = false
                0 -> {
                    // Both keys are read as non-null strings; a missing key leaves its local null,
                    // not empty.
                    label = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    value = input.decodeStringElement(descriptor, 1)
                    seen = seen or (1 shl 1)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        // With only value present, seen is 1 shl 1 = 2 and label is passed as null.
        return RoleCustomInfoItem(seen, label, value, null)
    }

    override fun serialize(encoder: Encoder, value: RoleCustomInfoItem) {
        val output = encoder.beginStructure(descriptor)
        RoleCustomInfoItem.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
