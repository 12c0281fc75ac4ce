/*
 * Converts PlanetRegionsEntry to and from a two-element structure: a required planetId at index 0
 * and an optional regions list at index 1. deserialize reads elements in whatever order the
 * decoder returns them, marks each one in seen1, and hands the values and the mask to the
 * PlanetRegionsEntry constructor. serialize opens the structure, delegates to
 * write$Self$app_release and closes it.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache.serializer

import com.calnonia.yuliyuli.data.city.cache.PlanetRegionsEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PlanetRegionsEntrySerializer : GeneratedSerializer<PlanetRegionsEntry> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.city.cache.PlanetRegionsEntry", this, 2).also { desc -> desc.addElement("planetId", false)
        desc.addElement("regions", true) }
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = PlanetRegionsEntry.`$childSerializers`
        // Order must match the descriptor: LongSerializer for planetId, then entry 1 of
        // PlanetRegionsEntry.$childSerializers for regions. Entry 0 of that array is not read
        // here.
        return arrayOf<KSerializer<*>>(LongSerializer, serializers.get(1))
    }

    override fun deserialize(decoder: Decoder): PlanetRegionsEntry {
        // Bit mask of the elements read from the input
        var seen1 = 0
        var planetId: Long = 0
        var regions: List<*>? = null
        val serializers = PlanetRegionsEntry.`$childSerializers`
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            when {
                // When the input holds only planetId, seen1 is 1 and regions is passed as null.
                // When it holds only regions, seen1 is 2 and planetId is passed as 0.
                index == -1 -> {
                    composite.endStructure(descriptor)
                    return PlanetRegionsEntry(seen1, planetId, regions, null)
                }
                else -> {
                    // Any index other than 0 or 1 raises UnknownFieldException, so decoding stops
                    // on an index outside the descriptor.
                    when {
                        index == 0 -> {
                            planetId = composite.decodeLongElement(descriptor, index)
                            seen1 = seen1 or 1
                        }
                        index == 1 -> {
                            regions = composite.decodeSerializableElement(descriptor, index, serializers.get(1), regions) as List<*>?
                            seen1 = seen1 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, value: PlanetRegionsEntry) {
        val composite = encoder.beginStructure(descriptor)
        PlanetRegionsEntry.`write$Self$app_release`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
