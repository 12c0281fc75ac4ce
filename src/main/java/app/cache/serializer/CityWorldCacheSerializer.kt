/*
 * Converts CityWorldCache to and from any kotlinx.serialization format as a structure of five
 * elements: planets, planetRegions, lastPlanetId, planetMapSessions and regionCharacters. The
 * descriptor fixes each element's index, and childSerializers and the branches of deserialize must
 * follow the same order, 0 to 4. Reading collects each element into a local, records which ones
 * arrived in a bit mask and hands both to the CityWorldCache constructor. Writing opens the
 * structure and lets CityWorldCache.write$Self$app_release fill it in.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache.serializer

import com.calnonia.yuliyuli.data.city.cache.CityWorldCache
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

object CityWorldCacheSerializer : GeneratedSerializer<CityWorldCache> {
    /**
     * All five elements are added as optional, and deserialize leaves any element the input omits
     * null, with its bit clear in seen1.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.city.cache.CityWorldCache", this, 5).also { desc -> desc.addElement("planets", true)
        desc.addElement("planetRegions", true)
        desc.addElement("lastPlanetId", true)
        desc.addElement("planetMapSessions", true)
        desc.addElement("regionCharacters", true) }
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = CityWorldCache.`$childSerializers`
        // Positions 0, 1, 3 and 4 reuse entries of CityWorldCache.$childSerializers, while
        // position 2 is a nullable LongSerializer built here to match the Long? read for
        // lastPlanetId.
        return arrayOf<KSerializer<*>>(serializers.get(0), serializers.get(1), LongSerializer.nullable, serializers.get(3), serializers.get(4))
    }

    override fun deserialize(decoder: Decoder): CityWorldCache {
        // Bit mask of the elements read from the input
        var seen1 = 0
        var planets: List<*>? = null
        var planetRegions: List<*>? = null
        var lastPlanetId: Long? = null
        var planetMapSessions: List<*>? = null
        var regionCharacters: List<*>? = null
        val serializers = CityWorldCache.`$childSerializers`
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            when {
                // -1 is CompositeDecoder.DECODE_DONE, and endStructure must run before returning.
                // For example, input holding only planets and lastPlanetId ends with seen1 = 1 or
                // 4 = 5, and the other three lists are passed as null.
                index == -1 -> {
                    composite.endStructure(descriptor)
                    return CityWorldCache(seen1, planets, planetRegions, lastPlanetId, planetMapSessions, regionCharacters, null)
                }
                else -> {
                    when {
                        index == 0 -> {
                            planets = composite.decodeSerializableElement(descriptor, index, serializers.get(0), planets) as List<*>?
                            seen1 = seen1 or 1
                        }
                        index == 1 -> {
                            planetRegions = composite.decodeSerializableElement(descriptor, index, serializers.get(1), planetRegions) as List<*>?
                            seen1 = seen1 or 2
                        }
                        index == 2 -> {
                            // An explicit null in the input leaves lastPlanetId null but still
                            // sets bit 4, unlike an absent element, which leaves the bit clear.
                            lastPlanetId = composite.decodeNullableSerializableElement(descriptor, index, LongSerializer, lastPlanetId)
                            seen1 = seen1 or 4
                        }
                        index == 3 -> {
                            planetMapSessions = composite.decodeSerializableElement(descriptor, index, serializers.get(3), planetMapSessions) as List<*>?
                            seen1 = seen1 or 8
                        }
                        index == 4 -> {
                            regionCharacters = composite.decodeSerializableElement(descriptor, index, serializers.get(4), regionCharacters) as List<*>?
                            seen1 = seen1 or 16
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, value: CityWorldCache) {
        val composite = encoder.beginStructure(descriptor)
        // This call gets the already opened composite and this descriptor, so the beginStructure
        // and endStructure calls around it must stay paired.
        CityWorldCache.`write$Self$app_release`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
