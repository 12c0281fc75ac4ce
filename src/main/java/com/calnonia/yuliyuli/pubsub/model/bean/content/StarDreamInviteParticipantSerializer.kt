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
import kotlinx.serialization.json.JsonNames

/**
 * A [KSerializer] used to serialize/deserialize the nested [StarDreamInviteCardPush.Participant] class.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object StarDreamInviteParticipantSerializer : GeneratedSerializer<StarDreamInviteCardPush.Participant> {
    /**
     * Indices 0..2 follow this order and must match childSerializers, the decode branches and the
     * bits in seen0.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamInviteCardPush.Participant", this, 3
    ).apply {
        // true marks each element optional, so any of them may be absent from the input.
        addElement("characterId", true)
        addElement("characterName", true)
        // Attaches to the element added just before it: characterName's own @JsonNames at index 1.
        pushAnnotation(JsonNames("characterName"))
        addElement("avatarUrl", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Long.serializer(), String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: StarDreamInviteCardPush.Participant) {
        val composite = encoder.beginStructure(descriptor)
        StarDreamInviteCardPush.Participant.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): StarDreamInviteCardPush.Participant {
        var bitMask0 = 0
        // 0L only fills the slot. An absent characterId leaves bit 0x1 clear in seen0.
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
        // For example, characterId and avatarUrl present give seen0 = 0x5, and all three give 0x7.
        return StarDreamInviteCardPush.Participant(
            seen0 = bitMask0,
            characterId = local0,
            characterName = local1,
            avatarUrl = local2,
            serializationConstructorMarker = null,
        )
    }
}
