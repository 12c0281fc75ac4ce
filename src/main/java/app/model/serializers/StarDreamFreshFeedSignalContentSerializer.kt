/*
 * Converts StarDreamFreshFeedSignalContent to and from any kotlinx.serialization format as a
 * structure of four optional, nullable string elements: userId, characterId, starDreamId and
 * inviteId. The descriptor fixes each element's name and index. childSerializers supplies one
 * serializer per index in that same order. deserialize reads elements by index into locals while
 * recording which ones arrived, and serialize wraps the class's own field writer in a begin/end
 * structure pair. The opt-in and suppressions let the file use kotlinx internal serializer types,
 * and members the compiler would otherwise reject as not visible.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.serializers

import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamFreshFeedSignalContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StarDreamFreshFeedSignalContentSerializer : GeneratedSerializer<StarDreamFreshFeedSignalContent> {
    /**
     * Element indices follow the addElement order, 0 to 3, and the true flag marks each element
     * optional, so input may omit any of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamFreshFeedSignalContent", this, 4).also {
            it.addElement("userId", true)
            it.addElement("characterId", true)
            it.addElement("starDreamId", true)
            it.addElement("inviteId", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Every entry is nullable, so an explicit null in the input is accepted for any element;
        // positions must match the descriptor indices.
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): StarDreamFreshFeedSignalContent {
        val dec = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been read
        var seen = 0
        var userId: String? = null
        var characterId: String? = null
        var starDreamId: String? = null
        var inviteId: String? = null
        do {
            // Elements may come in any order, and the loop runs until the decoder reports
            // DECODE_DONE; a repeated element replaces the earlier string, which is handed in as
            // the previous value.
            val field = dec.decodeElementIndex(descriptor)
            when (field) {
                DECODE_DONE -> {
                }
                0 -> {
                    userId = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, userId)
                    seen = seen or 1
                }
                1 -> {
                    characterId = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, characterId)
                    seen = seen or 2
                }
                2 -> {
                    starDreamId = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, starDreamId)
                    seen = seen or 4
                }
                3 -> {
                    inviteId = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, inviteId)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(field)
            }
        } while (field != DECODE_DONE)
        dec.endStructure(descriptor)
        // The mask goes first and a trailing null last; for input with only userId and inviteId,
        // seen is 1 or 8 = 9, and characterId and starDreamId are passed as null.
        return StarDreamFreshFeedSignalContent(seen, userId, characterId, starDreamId, inviteId, null)
    }

    override fun serialize(encoder: Encoder, value: StarDreamFreshFeedSignalContent) {
        val output = encoder.beginStructure(descriptor)
        StarDreamFreshFeedSignalContent.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
