/*
 * Encodes and decodes StarDreamMemoryCard.Participant as a three-element structure: characterId as
 * a Long, then name and avatarUrl as Strings. serialize hands the field writing to the class's
 * write$Self between beginStructure and endStructure. deserialize reads the elements in whatever
 * order the decoder yields them and keeps them in locals. It records each element read in a bit
 * mask, which it passes to the constructor as seen1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.pubsub.model.bean.content

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * A [KSerializer] used to serialize/deserialize the nested [StarDreamMemoryCard.Participant] class.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object StarDreamMemoryParticipantSerializer : GeneratedSerializer<StarDreamMemoryCard.Participant> {
    /**
     * All three elements are added with optional set to true, so any of them may be absent from
     * the input. Unlike the invite participant, index 1 is named name and carries no JsonNames
     * annotation.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamMemoryCard.Participant", this, 3
    ).apply {
        addElement("characterId", true)
        addElement("name", true)
        addElement("avatarUrl", true)
    }

    /**
     * These indices must stay aligned with the descriptor and with the decode branches.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Long.serializer(), String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: StarDreamMemoryCard.Participant) {
        val composite = encoder.beginStructure(descriptor)
        StarDreamMemoryCard.Participant.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): StarDreamMemoryCard.Participant {
        var bitMask0 = 0
        // 0L only fills the slot. Bit 0x1 in the mask, not this value, tells whether characterId
        // was read.
        var local0 = 0L
        var local1: String? = null
        var local2: String? = null
        val composite = decoder.beginStructure(descriptor)
        var doDecode = true

        while (doDecode) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> doDecode = false

                0 -> {
                    local0 = composite.decodeLongElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }

                1 -> {
                    local1 = composite.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }

                2 -> {
                    local2 = composite.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }

                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // For example, if only name is decoded, seen1 is 0x2, characterId stays 0L and avatarUrl
        // stays null.
        return StarDreamMemoryCard.Participant(
            seen1 = bitMask0,
            characterId = local0,
            name = local1,
            avatarUrl = local2,
            serializationConstructorMarker = null,
        )
    }
}
