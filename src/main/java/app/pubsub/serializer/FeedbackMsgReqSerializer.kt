/*
 * Maps FeedbackMsgReq to and from serialized form. The structure has a session id and a message
 * id, plus three optional elements: two nullable booleans and a nullable string. Init registers
 * the five elements, and their order fixes the indices used by childSerializers and deserialize.
 * Each element read sets one bit in a mask, and the mask goes to the constructor with the values.
 * Serialize defers to `write$Self$app_release` between beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.FeedbackMsgReq
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FeedbackMsgReqSerializer : GeneratedSerializer<FeedbackMsgReq> {
    override val descriptor: SerialDescriptor

    init {
        val plugin = PluginGeneratedSerialDescriptor(
            "com.calnonia.yuliyuli.pubsub.model.correspond.FeedbackMsgReq",
            FeedbackMsgReqSerializer,
            5
        )
        // sessionId and msgId are required; the three elements after them may be left out.
        plugin.addElement("sessionId", false)
        plugin.addElement("msgId", false)
        plugin.addElement("upvote", true)
        plugin.addElement("respond", true)
        plugin.addElement("dislikeReason", true)
        descriptor = plugin
    }

    /**
     * msgId uses a plain LongSerializer because deserialize reads it as a primitive long. The two
     * flags and dislikeReason use nullable wrappers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            LongSerializer,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): FeedbackMsgReq {
        val serialDescriptor = descriptor
        val inputStream = decoder.beginStructure(serialDescriptor)
        // Bitmask of the elements present in the input
        var seenFields = 0
        var sessionId: String? = null
        // 0L is only a starting value. When msgId is absent, the mask lacks value 2 and the
        // constructor receives 0.
        var msgId = 0L
        var upvote: Boolean? = null
        var respond: Boolean? = null
        var dislikeReason: String? = null
        var continueLoop = true

        while (continueLoop) {
            val index = inputStream.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> continueLoop = false
                0 -> {
                    sessionId = inputStream.decodeStringElement(serialDescriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    msgId = inputStream.decodeLongElement(serialDescriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    // upvote and respond each have three states: absent (bit clear, null),
                    // explicit null (bit set, null), or true/false.
                    upvote = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 2, BooleanSerializer, upvote
                    )
                    seenFields = seenFields or 4
                }
                3 -> {
                    respond = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 3, BooleanSerializer, respond
                    )
                    seenFields = seenFields or 8
                }
                4 -> {
                    dislikeReason = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 4, StringSerializer, dislikeReason
                    )
                    // With sessionId, msgId and dislikeReason present, the mask is 1 or 2 or 0x10,
                    // which is 0x13.
                    seenFields = seenFields or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }

        inputStream.endStructure(serialDescriptor)
        // Arguments follow element order after the mask, and the final argument is always null.
        return FeedbackMsgReq(seenFields, sessionId, msgId, upvote, respond, dislikeReason, null)
    }

    override fun serialize(encoder: Encoder, value: FeedbackMsgReq) {
        val serialDescriptor = descriptor
        val outputStream = encoder.beginStructure(serialDescriptor)
        FeedbackMsgReq.`write$Self$app_release`(value, outputStream, serialDescriptor)
        outputStream.endStructure(serialDescriptor)
    }
}
