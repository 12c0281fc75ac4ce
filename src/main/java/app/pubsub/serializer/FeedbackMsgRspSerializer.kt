/*
 * Serializes FeedbackMsgRsp, made of a code, a message and an optional ChatMessage, in both
 * directions through a GeneratedSerializer. The init block registers the three elements, and
 * childSerializers and the when branches must use the same indices. Deserialize collects values
 * and a presence mask for the constructor, and serialize wraps `write$Self$app_release` in a
 * structure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import app.chat.ChatMessageSerializer
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.correspond.FeedbackMsgRsp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FeedbackMsgRspSerializer : GeneratedSerializer<FeedbackMsgRsp> {
    override val descriptor: SerialDescriptor

    init {
        val plugin = PluginGeneratedSerialDescriptor(
            "com.calnonia.yuliyuli.pubsub.model.correspond.FeedbackMsgRsp",
            FeedbackMsgRspSerializer,
            3
        )
        // code and message are required; chatMessage, at index 2, is optional.
        plugin.addElement("code", false)
        plugin.addElement("message", false)
        plugin.addElement("chatMessage", true)
        descriptor = plugin
    }

    /**
     * The third entry must stay the nullable form of ChatMessageSerializer, because deserialize
     * reads index 2 as a nullable element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            StringSerializer,
            ChatMessageSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): FeedbackMsgRsp {
        val serialDescriptor = descriptor
        val inputStream = decoder.beginStructure(serialDescriptor)
        // Bitmask of the elements present in the input
        var seenFields = 0
        var code = 0
        var message: String? = null
        // Ends as null if chatMessage is absent or explicitly null; only the mask shows which of
        // the two happened.
        var chatMessage: ChatMessage? = null
        var continueLoop = true

        while (continueLoop) {
            val index = inputStream.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> continueLoop = false
                0 -> {
                    code = inputStream.decodeIntElement(serialDescriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    message = inputStream.decodeStringElement(serialDescriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    // The current chatMessage is passed as the previous value, so a repeated key
                    // is decoded with the earlier result available.
                    chatMessage = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 2, ChatMessageSerializer, chatMessage
                    )
                    seenFields = seenFields or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        inputStream.endStructure(serialDescriptor)
        // A full response yields mask 7, and one lacking chatMessage yields 3. Any index outside 0
        // to 2 has already aborted the loop with UnknownFieldException.
        return FeedbackMsgRsp(seenFields, code, message, chatMessage, null)
    }

    override fun serialize(encoder: Encoder, value: FeedbackMsgRsp) {
        val serialDescriptor = descriptor
        val outputStream = encoder.beginStructure(serialDescriptor)
        FeedbackMsgRsp.`write$Self$app_release`(value, outputStream, serialDescriptor)
        outputStream.endStructure(serialDescriptor)
    }
}
