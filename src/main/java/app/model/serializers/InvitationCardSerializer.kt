/*
 * Maps InvitationCard to a structure of nine string elements, indexed 0 to 8 in the order the
 * descriptor declares them. serialize writes each field only when it is non-null. deserialize
 * collects whichever elements the decoder reports into nine local slots and then builds the card.
 * Any element that never appears becomes an empty string at construction, so a decoded card holds
 * no nulls even though absent keys are allowed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.serializers

import com.calnonia.yuliyuli.pubsub.model.bean.content.InvitationCard
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object InvitationCardSerializer : GeneratedSerializer<InvitationCard> {
    /**
     * Each element's position sets its index, and childSerializers, serialize and deserialize all
     * rely on this order; for example, imageUrl is index 3 in every one of them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.content.InvitationCard") {
        element("characterName", serialDescriptor<String>(), isOptional = true)
        element("eventName", serialDescriptor<String>(), isOptional = true)
        element("status", serialDescriptor<String>(), isOptional = true)
        element("imageUrl", serialDescriptor<String>(), isOptional = true)
        element("targetName", serialDescriptor<String>(), isOptional = true)
        element("targetAvatar", serialDescriptor<String>(), isOptional = true)
        element("targetDesc", serialDescriptor<String>(), isOptional = true)
        element("invitationId", serialDescriptor<String>(), isOptional = true)
        element("inviteStatus", serialDescriptor<String>(), isOptional = true)
    }

    /**
     * Nine plain string serializers, one per descriptor element, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        Array(9) { String.serializer() }

    override fun serialize(encoder: Encoder, value: InvitationCard) {
        encoder.encodeStructure(descriptor) {
            // Null properties are left out entirely; because every element is optional, a card
            // written with only characterName set reads back with the other eight fields as empty
            // strings.
            value.characterName?.let { encodeStringElement(descriptor, 0, it) }
            value.eventName?.let { encodeStringElement(descriptor, 1, it) }
            value.status?.let { encodeStringElement(descriptor, 2, it) }
            value.imageUrl?.let { encodeStringElement(descriptor, 3, it) }
            value.targetName?.let { encodeStringElement(descriptor, 4, it) }
            value.targetAvatar?.let { encodeStringElement(descriptor, 5, it) }
            value.targetDesc?.let { encodeStringElement(descriptor, 6, it) }
            value.invitationId?.let { encodeStringElement(descriptor, 7, it) }
            value.inviteStatus?.let { encodeStringElement(descriptor, 8, it) }
        }
    }

    override fun deserialize(decoder: Decoder): InvitationCard {
        // Each slot starts as null so that "not seen" can be told apart from a decoded value until
        // the final defaulting.
        var data0: String? = null
        var data1: String? = null
        var data2: String? = null
        var data3: String? = null
        var data4: String? = null
        var data5: String? = null
        var data6: String? = null
        var data7: String? = null
        var data8: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                val index = decodeElementIndex(descriptor)
                // The decoder may report indices in any order, and the when handles each one as it
                // comes; the loop ends only on DECODE_DONE.
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    // This reads a non-null string; if the same key occurs again, the later value
                    // overwrites the earlier one.
                    0 -> data0 = decodeStringElement(descriptor, 0)
                    1 -> data1 = decodeStringElement(descriptor, 1)
                    2 -> data2 = decodeStringElement(descriptor, 2)
                    3 -> data3 = decodeStringElement(descriptor, 3)
                    4 -> data4 = decodeStringElement(descriptor, 4)
                    5 -> data5 = decodeStringElement(descriptor, 5)
                    6 -> data6 = decodeStringElement(descriptor, 6)
                    7 -> data7 = decodeStringElement(descriptor, 7)
                    8 -> data8 = decodeStringElement(descriptor, 8)
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Worked case: input containing only eventName "Party" and status "open" yields a card
        // with those two values and "" in the other seven fields.
        return InvitationCard(
            characterName = data0 ?: "",
            eventName = data1 ?: "",
            status = data2 ?: "",
            imageUrl = data3 ?: "",
            targetName = data4 ?: "",
            targetAvatar = data5 ?: "",
            targetDesc = data6 ?: "",
            invitationId = data7 ?: "",
            inviteStatus = data8 ?: ""
        )
    }
}
