/*
 * Reads and writes RoleCurrentStarDream as a structure with seventeen optional keys, and the
 * descriptor fixes the index of each key. childSerializers gives one serializer per index in the
 * same order. deserialize dispatches on the indexes the decoder reports, stores each value in a
 * local and sets bit n of a mask, then builds the model after closing the structure. Most elements
 * are nullable strings, title and status are non-null strings, and indexes 3 to 5 are string lists
 * whose serializers come from the model. Encoding passes the body to the model's write method.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.RoleCurrentStarDream
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RoleCurrentStarDreamSerializer : GeneratedSerializer<RoleCurrentStarDream> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleCurrentStarDream", this, 17).apply {
            // Every element is added as optional, so any subset of keys is accepted, including
            // none; locals that are never read stay null.
            addElement("starDreamId", true)
            addElement("eventId", true)
            addElement("title", true)
            addElement("characterIds", true)
            addElement("characterNames", true)
            addElement("avatarUrls", true)
            addElement("status", true)
            addElement("lastMessageAt", true)
            addElement("createdAt", true)
            addElement("endTime", true)
            addElement("intro", true)
            addElement("userPlayStatus", true)
            addElement("locationId", true)
            addElement("backgroundImageUrl", true)
            addElement("expireHintText", true)
            addElement("primaryActionText", true)
            addElement("sessionId", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val properties = RoleCurrentStarDream.`$childSerializers`
        // Index order must match the descriptor. Indexes 2 and 6 use the non-null StringSerializer
        // and indexes 3 to 5 use the list serializers from the model. Every other index uses the
        // nullable form, which also accepts an explicit null.
        return arrayOf(StringSerializer.nullable, StringSerializer.nullable, StringSerializer, properties[3], properties[4], properties[5], StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): RoleCurrentStarDream {
        val input = decoder.beginStructure(descriptor)
        val properties = RoleCurrentStarDream.`$childSerializers`

        // Bit n is set once element n has been read
        var seen = 0
        // All locals start null, title and status included, so a missing non-null key still leaves
        // null here.
        var starDreamId: String? = null
        var eventId: String? = null
        var title: String? = null
        var characterIds: List<String>? = null
        var characterNames: List<String>? = null
        var avatarUrls: List<String>? = null
        var status: String? = null
        var lastMessageAt: String? = null
        var createdAt: String? = null
        var endTime: String? = null
        var intro: String? = null
        var userPlayStatus: String? = null
        var locationId: String? = null
        var backgroundImageUrl: String? = null
        var expireHintText: String? = null
        var primaryActionText: String? = null
        var sessionId: String? = null
        var decodeValues = true

        while (decodeValues) {
            // A return of -1 ends the loop; indexes outside 0..16 raise UnknownFieldException
            // instead of being skipped.
            val index = input.decodeElementIndex(descriptor)

            when (index) {
                -1 -> decodeValues = false
                0 -> {
                    // The nullable deserializer lets an explicit null through and still sets the
                    // bit, so a key given as null is marked as read just like one with a value.
                    starDreamId = input.decodeNullableSerializableElement(descriptor, 0, deserializer = StringSerializer.nullable, previousValue = starDreamId)
                    seen = seen or 1
                }
                1 -> {
                    eventId = input.decodeNullableSerializableElement(descriptor, 1, deserializer = StringSerializer.nullable, previousValue = eventId)
                    seen = seen or (1 shl 1)
                }
                2 -> {
                    // Read as a plain string, to match the non-null serializer listed for index 2.
                    title = input.decodeStringElement(descriptor, 2)
                    seen = seen or (1 shl 2)
                }
                3 -> {
                    // The cast is unchecked and holds only while properties[3] stays a
                    // List<String> serializer; the same applies to indexes 4 and 5.
                    characterIds = input.decodeSerializableElement(descriptor, 3, deserializer = properties[3] as KSerializer<List<String>>, previousValue = characterIds)
                    seen = seen or (1 shl 3)
                }
                4 -> {
                    characterNames = input.decodeSerializableElement(descriptor, 4, deserializer = properties[4] as KSerializer<List<String>>, previousValue = characterNames)
                    seen = seen or (1 shl 4)
                }
                5 -> {
                    avatarUrls = input.decodeSerializableElement(descriptor, 5, deserializer = properties[5] as KSerializer<List<String>>, previousValue = avatarUrls)
                    seen = seen or (1 shl 5)
                }
                6 -> {
                    // Like title, status is read as a non-null string.
                    status = input.decodeStringElement(descriptor, 6)
                    seen = seen or (1 shl 6)
                }
                7 -> {
                    lastMessageAt = input.decodeNullableSerializableElement(descriptor, 7, deserializer = StringSerializer.nullable, previousValue = lastMessageAt)
                    seen = seen or (1 shl 7)
                }
                8 -> {
                    createdAt = input.decodeNullableSerializableElement(descriptor, 8, deserializer = StringSerializer.nullable, previousValue = createdAt)
                    seen = seen or (1 shl 8)
                }
                9 -> {
                    endTime = input.decodeNullableSerializableElement(descriptor, 9, deserializer = StringSerializer.nullable, previousValue = endTime)
                    seen = seen or (1 shl 9)
                }
                10 -> {
                    intro = input.decodeNullableSerializableElement(descriptor, 10, deserializer = StringSerializer.nullable, previousValue = intro)
                    seen = seen or (1 shl 10)
                }
                11 -> {
                    userPlayStatus = input.decodeNullableSerializableElement(descriptor, 11, deserializer = StringSerializer.nullable, previousValue = userPlayStatus)
                    seen = seen or (1 shl 11)
                }
                12 -> {
                    locationId = input.decodeNullableSerializableElement(descriptor, 12, deserializer = StringSerializer.nullable, previousValue = locationId)
                    seen = seen or (1 shl 12)
                }
                13 -> {
                    backgroundImageUrl = input.decodeNullableSerializableElement(descriptor, 13, deserializer = StringSerializer.nullable, previousValue = backgroundImageUrl)
                    seen = seen or (1 shl 13)
                }
                14 -> {
                    expireHintText = input.decodeNullableSerializableElement(descriptor, 14, deserializer = StringSerializer.nullable, previousValue = expireHintText)
                    seen = seen or (1 shl 14)
                }
                15 -> {
                    primaryActionText = input.decodeNullableSerializableElement(descriptor, 15, deserializer = StringSerializer.nullable, previousValue = primaryActionText)
                    seen = seen or (1 shl 15)
                }
                16 -> {
                    sessionId = input.decodeNullableSerializableElement(descriptor, 16, deserializer = StringSerializer.nullable, previousValue = sessionId)
                    // The highest bit here is 1 shl 16 = 65536, so with all seventeen keys read
                    // seen is 131071, which still fits in an Int.
                    seen = seen or (1 shl 16)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        // After seen, the arguments follow the descriptor order; the final null fills the
        // constructor's last parameter.
        return RoleCurrentStarDream(seen, starDreamId, eventId, title, characterIds, characterNames, avatarUrls, status, lastMessageAt, createdAt, endTime, intro, userPlayStatus, locationId, backgroundImageUrl, expireHintText, primaryActionText, sessionId, null)
    }

    override fun serialize(encoder: Encoder, value: RoleCurrentStarDream) {
        val output = encoder.beginStructure(descriptor)
        // The model writes its own elements, so the surrounding beginStructure and endStructure
        // calls must stay in this order.
        RoleCurrentStarDream.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
