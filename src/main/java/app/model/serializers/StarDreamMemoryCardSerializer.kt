/*
 * Converts StarDreamMemoryCard to and from kotlinx.serialization formats as six optional elements:
 * a session id, a nullable numeric starDreamId, an event name, a participants list and two text
 * fields. The descriptor fixes names and indices. childSerializers lists per-index serializers,
 * with index 3 taken from the class's $childSerializers. deserialize fills locals and a read mask
 * in a loop until the decoder is done, and serialize surrounds the class's field writer with begin
 * and end structure calls. The opt-in and suppressions permit kotlinx internals and otherwise
 * invisible members.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.serializers

import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamMemoryCard
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StarDreamMemoryCardSerializer : GeneratedSerializer<StarDreamMemoryCard> {
    /**
     * Indices follow the addElement order, 0 to 5, and every element is optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamMemoryCard", this, 6).also {
            it.addElement("sessionId", true)
            it.addElement("starDreamId", true)
            it.addElement("eventName", true)
            it.addElement("participants", true)
            it.addElement("backgroundImageUrl", true)
            it.addElement("primaryActionText", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = StarDreamMemoryCard.`$childSerializers`
        // Element 1 is the only nullable one, so an explicit null starDreamId is accepted, while
        // the string elements must hold strings when present.
        return arrayOf(
            StringSerializer,
            LongSerializer.nullable,
            StringSerializer,
            serializers[3],
            StringSerializer,
            StringSerializer,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): StarDreamMemoryCard {
        val dec = decoder.beginStructure(descriptor)
        val serializers = StarDreamMemoryCard.`$childSerializers`
        // Bit i is set once element i has been read
        var seen = 0
        var sessionId: String? = null
        // Stays null both when starDreamId is absent and when the input gives null; only bit 1 of
        // seen tells these two cases apart.
        var starDreamId: Long? = null
        var eventName: String? = null
        var participants: List<*>? = null
        var backgroundImageUrl: String? = null
        var primaryActionText: String? = null
        do {
            val field = dec.decodeElementIndex(descriptor)
            when (field) {
                DECODE_DONE -> {
                }
                0 -> {
                    sessionId = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    starDreamId = dec.decodeNullableSerializableElement(descriptor, 1, LongSerializer, starDreamId)
                    seen = seen or 2
                }
                2 -> {
                    eventName = dec.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // The cast is unchecked since the array entries are KSerializer<*>; a repeated
                    // participants element hands over the earlier list as the previous value.
                    participants = dec.decodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<List<*>>, participants)
                    seen = seen or 8
                }
                4 -> {
                    backgroundImageUrl = dec.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    primaryActionText = dec.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }
                else -> throw UnknownFieldException(field)
            }
        } while (field != DECODE_DONE)
        dec.endStructure(descriptor)
        // Example: input with sessionId, eventName and participants gives seen = 1 or 4 or 8 = 13;
        // the other three go in as null with their bits clear.
        return StarDreamMemoryCard(seen, sessionId, starDreamId, eventName, participants, backgroundImageUrl, primaryActionText, null)
    }

    override fun serialize(encoder: Encoder, value: StarDreamMemoryCard) {
        val output = encoder.beginStructure(descriptor)
        StarDreamMemoryCard.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
