/*
 * Converts StarDreamInviteCardPush, a card with 22 elements, to and from kotlinx.serialization
 * formats. The descriptor names the elements and fixes their indices 0 to 21. childSerializers
 * lists one serializer per index, and the two list-valued elements, avatarUrls and participants,
 * take their serializers from the class's own $childSerializers array. deserialize pulls elements
 * by index into typed locals and a bitmask of those read, then passes both to the class
 * constructor. serialize brackets the class's field writer with beginStructure and endStructure,
 * and the file-level opt-in and suppressions allow use of kotlinx internals and of otherwise
 * invisible members.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.serializers

import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamInviteCardPush
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StarDreamInviteCardPushSerializer : GeneratedSerializer<StarDreamInviteCardPush> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamInviteCardPush", this, 22).also {
            it.addElement("inviteId", true)
            it.addElement("sessionId", true)
            it.addElement("starDreamPartyType", true)
            it.addElement("characterId", true)
            it.addElement("trigger", true)
            it.addElement("cardTitle", true)
            it.addElement("inviterName", true)
            it.addElement("eventName", true)
            it.addElement("sceneLocation", true)
            it.addElement("sceneGoal", true)
            it.addElement("description", true)
            it.addElement("avatarUrls", true)
            it.addElement("backgroundImageUrl", true)
            it.addElement("expireAt", true)
            it.addElement("expireHintText", true)
            it.addElement("primaryActionText", true)
            it.addElement("secondaryActionText", true)
            it.addElement("participants", true)
            it.addElement("shortChatSessionId", true)
            it.addElement("actionable", true)
            it.addElement("inviteStatus", true)
            it.addElement("inviteStatusText", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = StarDreamInviteCardPush.`$childSerializers`
        // Only index 2, starDreamPartyType, is nullable; indices 3 and 13 are Long, 4 and 19 are
        // Boolean, 11 and 17 come from the class array, and the rest are non-null strings.
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            LongSerializer,
            BooleanSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            serializers[11],
            StringSerializer,
            LongSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            serializers[17],
            StringSerializer,
            BooleanSerializer,
            StringSerializer,
            StringSerializer,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): StarDreamInviteCardPush {
        val dec = decoder.beginStructure(descriptor)
        // Indexed with the same positions as childSerializers, so decoding uses the same list
        // serializers for elements 11 and 17 that childSerializers reports.
        val serializers = StarDreamInviteCardPush.`$childSerializers`
        // Bit i is set once element i has been read
        var seen = 0
        var inviteId: String? = null
        var sessionId: String? = null
        var starDreamPartyType: String? = null
        // Primitive locals start at 0L and false; if characterId, trigger, expireAt or actionable
        // never arrive, these values reach the constructor with their mask bits clear.
        var characterId = 0L
        var trigger = false
        var cardTitle: String? = null
        var inviterName: String? = null
        var eventName: String? = null
        var sceneLocation: String? = null
        var sceneGoal: String? = null
        var description: String? = null
        var avatarUrls: List<*>? = null
        var backgroundImageUrl: String? = null
        var expireAt = 0L
        var expireHintText: String? = null
        var primaryActionText: String? = null
        var secondaryActionText: String? = null
        var participants: List<*>? = null
        var shortChatSessionId: String? = null
        var actionable = false
        var inviteStatus: String? = null
        var inviteStatusText: String? = null
        do {
            // Elements may arrive in any order; the loop ends only when the decoder returns
            // DECODE_DONE, and an index outside 0..21 throws UnknownFieldException.
            val field = dec.decodeElementIndex(descriptor)
            when (field) {
                DECODE_DONE -> {
                }
                0 -> {
                    // decodeStringElement yields a non-null String, so a string local stays null
                    // only when its element is absent from the input.
                    inviteId = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    sessionId = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // Unlike the other strings, element 2 accepts an explicit null; the value read
                    // so far is handed to the decoder as the previous value.
                    starDreamPartyType = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, starDreamPartyType)
                    seen = seen or 4
                }
                3 -> {
                    characterId = dec.decodeLongElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    trigger = dec.decodeBooleanElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    cardTitle = dec.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    inviterName = dec.decodeStringElement(descriptor, 6)
                    seen = seen or 64
                }
                7 -> {
                    eventName = dec.decodeStringElement(descriptor, 7)
                    seen = seen or 128
                }
                8 -> {
                    sceneLocation = dec.decodeStringElement(descriptor, 8)
                    seen = seen or 256
                }
                9 -> {
                    sceneGoal = dec.decodeStringElement(descriptor, 9)
                    seen = seen or 512
                }
                10 -> {
                    description = dec.decodeStringElement(descriptor, 10)
                    seen = seen or 1024
                }
                11 -> {
                    // The cast is unchecked because the array holds KSerializer<*>; a repeated
                    // avatarUrls element passes the earlier list as the previous value.
                    avatarUrls = dec.decodeSerializableElement(descriptor, 11, serializers[11] as KSerializer<List<*>>, avatarUrls)
                    seen = seen or 2048
                }
                12 -> {
                    backgroundImageUrl = dec.decodeStringElement(descriptor, 12)
                    seen = seen or 4096
                }
                13 -> {
                    expireAt = dec.decodeLongElement(descriptor, 13)
                    // Worked mask: expireAt sits at index 13 and sets 2^13 = 8192, so input
                    // holding only inviteId, characterId and expireAt gives seen = 1 or 8 or 8192
                    // = 8201.
                    seen = seen or 8192
                }
                14 -> {
                    expireHintText = dec.decodeStringElement(descriptor, 14)
                    seen = seen or 16384
                }
                15 -> {
                    primaryActionText = dec.decodeStringElement(descriptor, 15)
                    seen = seen or 32768
                }
                16 -> {
                    secondaryActionText = dec.decodeStringElement(descriptor, 16)
                    seen = seen or 65536
                }
                17 -> {
                    participants = dec.decodeSerializableElement(descriptor, 17, serializers[17] as KSerializer<List<*>>, participants)
                    seen = seen or 131072
                }
                18 -> {
                    shortChatSessionId = dec.decodeStringElement(descriptor, 18)
                    seen = seen or 262144
                }
                19 -> {
                    actionable = dec.decodeBooleanElement(descriptor, 19)
                    seen = seen or 524288
                }
                20 -> {
                    inviteStatus = dec.decodeStringElement(descriptor, 20)
                    seen = seen or 1048576
                }
                21 -> {
                    inviteStatusText = dec.decodeStringElement(descriptor, 21)
                    // With all 22 elements read, seen is 2^22 − 1 = 4194303, well inside an Int.
                    seen = seen or 2097152
                }
                else -> throw UnknownFieldException(field)
            }
        } while (field != DECODE_DONE)
        // Called only after DECODE_DONE, so the decoder finishes the structure before the object
        // is built.
        dec.endStructure(descriptor)
        // Arguments follow descriptor order after the mask, with a trailing null last.
        return StarDreamInviteCardPush(
            seen, inviteId, sessionId, starDreamPartyType, characterId, trigger, cardTitle, inviterName, eventName,
            sceneLocation, sceneGoal, description, avatarUrls, backgroundImageUrl, expireAt, expireHintText,
            primaryActionText, secondaryActionText, participants, shortChatSessionId, actionable, inviteStatus,
            inviteStatusText, null,
        )
    }

    override fun serialize(encoder: Encoder, value: StarDreamInviteCardPush) {
        val output = encoder.beginStructure(descriptor)
        // All field writing is delegated to the class's write method, which must run between
        // beginStructure and endStructure on the same encoder.
        StarDreamInviteCardPush.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
