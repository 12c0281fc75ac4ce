/*
 * Converts PlanetMapSessionEntry to and from a three-element structure: planetId, lastRegionId and
 * lastLocationByRegion. Indices 0, 1 and 2 are shared by the descriptor, childSerializers and
 * deserialize. Decoding gathers the values plus a mask of which elements arrived and passes both
 * to the PlanetMapSessionEntry constructor. Encoding wraps write$Self$app_release in
 * beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache.serializer

import com.calnonia.yuliyuli.data.city.cache.PlanetMapSessionEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PlanetMapSessionEntrySerializer : GeneratedSerializer<PlanetMapSessionEntry> {
    /**
     * planetId is the one element marked as not optional, so lastRegionId and lastLocationByRegion
     * may be left out of the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.city.cache.PlanetMapSessionEntry", this, 3).also { desc -> desc.addElement("planetId", false)
        desc.addElement("lastRegionId", true)
        desc.addElement("lastLocationByRegion", true) }
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = PlanetMapSessionEntry.`$childSerializers`
        // Only position 2 comes from PlanetMapSessionEntry.$childSerializers; the two ids use
        // LongSerializer, in its nullable form for lastRegionId.
        return arrayOf<KSerializer<*>>(LongSerializer, LongSerializer.nullable, serializers.get(2))
    }

    override fun deserialize(decoder: Decoder): PlanetMapSessionEntry {
        // Bit mask of the elements read from the input
        var seen1 = 0
        // Starts at 0 and stays 0 if planetId never arrives; bit 1 of seen1 then stays clear, and
        // that clear bit is the only sign of the absence passed to the constructor.
        var planetId: Long = 0
        var lastRegionId: Long? = null
        var lastLocationByRegion: List<*>? = null
        val serializers = PlanetMapSessionEntry.`$childSerializers`
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            when {
                index == -1 -> {
                    composite.endStructure(descriptor)
                    return PlanetMapSessionEntry(seen1, planetId, lastRegionId, lastLocationByRegion, null)
                }
                else -> {
                    when {
                        index == 0 -> {
                            // This is a primitive read, so planetId cannot be null in the input,
                            // unlike lastRegionId below, which is decoded as a nullable element.
                            planetId = composite.decodeLongElement(descriptor, index)
                            seen1 = seen1 or 1
                        }
                        index == 1 -> {
                            lastRegionId = composite.decodeNullableSerializableElement(descriptor, index, LongSerializer, lastRegionId)
                            seen1 = seen1 or 2
                        }
                        index == 2 -> {
                            lastLocationByRegion = composite.decodeSerializableElement(descriptor, index, serializers.get(2), lastLocationByRegion) as List<*>?
                            seen1 = seen1 or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, value: PlanetMapSessionEntry) {
        val composite = encoder.beginStructure(descriptor)
        PlanetMapSessionEntry.`write$Self$app_release`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
