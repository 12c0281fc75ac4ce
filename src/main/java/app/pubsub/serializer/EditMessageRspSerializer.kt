/*
 * Encodes and decodes EditMessageRsp, which holds a code, a message and an optional ChatMessage
 * payload, through a GeneratedSerializer. The descriptor built in init sets indices 0 to 2, and
 * childSerializers and the when branches in deserialize must follow that order. Decoded values and
 * a presence bitmask go to the EditMessageRsp constructor, and serialization is left to
 * `write$Self$app_release`.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import app.chat.ChatMessageSerializer
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.correspond.EditMessageRsp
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

object EditMessageRspSerializer : GeneratedSerializer<EditMessageRsp> {
    override val descriptor: SerialDescriptor

    init {
        val plugin = PluginGeneratedSerialDescriptor(
            "com.calnonia.yuliyuli.pubsub.model.correspond.EditMessageRsp",
            EditMessageRspSerializer,
            3
        )
        // code and message are required in the descriptor and data is optional. The element is
        // named "data", although the local variable that holds it is msgData.
        plugin.addElement("code", false)
        plugin.addElement("message", false)
        plugin.addElement("data", true)
        descriptor = plugin
    }

    /**
     * ChatMessageSerializer from app.chat handles the payload. Wrapping it as nullable lets the
     * data element carry an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            StringSerializer,
            ChatMessageSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): EditMessageRsp {
        val serialDescriptor = descriptor
        val inputStream = decoder.beginStructure(serialDescriptor)
        // Bitmask of the elements present in the input
        var seenFields = 0
        var code = 0
        var message: String? = null
        // null both when data is missing and when it is sent as null. The mask tells these apart:
        // mask value 4 is set only in the second case.
        var msgData: ChatMessage? = null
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
                    // Passing msgData as the previous value lets the decoder see what an earlier
                    // occurrence of the same key produced.
                    msgData = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 2, ChatMessageSerializer, msgData
                    )
                    seenFields = seenFields or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        inputStream.endStructure(serialDescriptor)
        // A response with all three elements gives mask 7 (1 or 2 or 4); one with only code and
        // message gives 3.
        return EditMessageRsp(seenFields, code, message, msgData, null)
    }

    override fun serialize(encoder: Encoder, value: EditMessageRsp) {
        val serialDescriptor = descriptor
        val outputStream = encoder.beginStructure(serialDescriptor)
        EditMessageRsp.`write$Self$app_release`(value, outputStream, serialDescriptor)
        outputStream.endStructure(serialDescriptor)
    }
}
