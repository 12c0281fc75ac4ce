/*
 * Converts RegionLocationCacheEntry to and from a two-element structure: a required regionId and
 * an optional, nullable lastSelectedLocationId. Both elements are longs, so unlike the other
 * serializers in this package it uses no $childSerializers array and builds both child serializers
 * from LongSerializer. deserialize records which elements arrived in seen1 and passes that mask
 * with the values to the constructor. serialize delegates to write$Self$app_release inside an
 * opened structure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache.serializer

import com.calnonia.yuliyuli.data.city.cache.RegionLocationCacheEntry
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

object RegionLocationCacheEntrySerializer : GeneratedSerializer<RegionLocationCacheEntry> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.city.cache.RegionLocationCacheEntry", this, 2).also { desc -> desc.addElement("regionId", false)
        desc.addElement("lastSelectedLocationId", true) }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 is a plain LongSerializer for regionId, and index 1 is its nullable form for
        // lastSelectedLocationId, in descriptor order.
        return arrayOf<KSerializer<*>>(LongSerializer, LongSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): RegionLocationCacheEntry {
        // Bit mask of the elements read from the input
        var seen1 = 0
        var regionId: Long = 0
        // A null here covers both an absent element and an explicit null in the input; bit 2 of
        // seen1 is set only in the second case.
        var lastSelectedLocationId: Long? = null
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            when {
                index == -1 -> {
                    composite.endStructure(descriptor)
                    // For example, input with only regionId = 7 yields seen1 = 1 and a null
                    // lastSelectedLocationId.
                    return RegionLocationCacheEntry(seen1, regionId, lastSelectedLocationId, null)
                }
                else -> {
                    when {
                        index == 0 -> {
                            regionId = composite.decodeLongElement(descriptor, index)
                            seen1 = seen1 or 1
                        }
                        index == 1 -> {
                            lastSelectedLocationId = composite.decodeNullableSerializableElement(descriptor, index, LongSerializer, lastSelectedLocationId)
                            seen1 = seen1 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, value: RegionLocationCacheEntry) {
        val composite = encoder.beginStructure(descriptor)
        RegionLocationCacheEntry.`write$Self$app_release`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
