/*
 * Converts RegionCharactersCacheEntry to and from a three-element structure: two required ids,
 * planetId and regionId, plus an optional characters list. Element indices 0 to 2 tie together the
 * descriptor, childSerializers and the branches of deserialize, so reordering one means reordering
 * all three. Decoding fills locals, tracks arrivals in seen1 and calls the
 * RegionCharactersCacheEntry constructor with both. Encoding delegates to write$Self$app_release
 * between beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache.serializer

import com.calnonia.yuliyuli.data.city.cache.RegionCharactersCacheEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RegionCharactersCacheEntrySerializer : GeneratedSerializer<RegionCharactersCacheEntry> {
    /**
     * planetId and regionId are marked not optional, and characters is optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.city.cache.RegionCharactersCacheEntry", this, 3).also { desc -> desc.addElement("planetId", false)
        desc.addElement("regionId", false)
        desc.addElement("characters", true) }
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = RegionCharactersCacheEntry.`$childSerializers`
        return arrayOf<KSerializer<*>>(LongSerializer, LongSerializer, serializers.get(2))
    }

    override fun deserialize(decoder: Decoder): RegionCharactersCacheEntry {
        // Bit mask of the elements read from the input
        var seen1 = 0
        // Both ids default to 0, so a missing id and an id that really is 0 look the same here;
        // only bits 1 and 2 of seen1 tell them apart.
        var planetId: Long = 0
        var regionId: Long = 0
        var characters: List<*>? = null
        val serializers = RegionCharactersCacheEntry.`$childSerializers`
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            when {
                index == -1 -> {
                    composite.endStructure(descriptor)
                    // For example, input with regionId and characters gives seen1 = 2 or 4 = 6,
                    // with planetId still 0.
                    return RegionCharactersCacheEntry(seen1, planetId, regionId, characters, null)
                }
                else -> {
                    when {
                        index == 0 -> {
                            planetId = composite.decodeLongElement(descriptor, index)
                            seen1 = seen1 or 1
                        }
                        index == 1 -> {
                            regionId = composite.decodeLongElement(descriptor, index)
                            seen1 = seen1 or 2
                        }
                        index == 2 -> {
                            // The cast to List<*>? is needed because the serializer taken from the
                            // array is untyped; the element type comes from entry 2 of
                            // $childSerializers.
                            characters = composite.decodeSerializableElement(descriptor, index, serializers.get(2), characters) as List<*>?
                            seen1 = seen1 or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, value: RegionCharactersCacheEntry) {
        val composite = encoder.beginStructure(descriptor)
        RegionCharactersCacheEntry.`write$Self$app_release`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
