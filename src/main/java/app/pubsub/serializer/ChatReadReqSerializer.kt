/*
 * Reads and writes ChatReadReq, a one-element structure holding sessionId, through a
 * GeneratedSerializer. Deserialize loops over element indices until the decoder reports the end.
 * Serialize delegates element writing to ChatReadReq's `write$Self$app_release`, inside a
 * begin/end structure pair.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.ChatReadReq
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ChatReadReqSerializer : GeneratedSerializer<ChatReadReq> {
    override val descriptor: SerialDescriptor

    init {
        val plugin = PluginGeneratedSerialDescriptor(
            "com.calnonia.yuliyuli.pubsub.model.correspond.ChatReadReq",
            ChatReadReqSerializer,
            1
        )
        // sessionId is the only element and is not marked optional, so the descriptor reports it
        // as required.
        plugin.addElement("sessionId", false)
        descriptor = plugin
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): ChatReadReq {
        val serialDescriptor = descriptor
        val inputStream = decoder.beginStructure(serialDescriptor)
        // Bitmask of the elements present in the input
        var seenFields = 0
        // Stays null if the input has no sessionId. Deserialize does not check for that itself and
        // passes the null on to the constructor.
        var sessionId: String? = null
        var continueLoop = true

        while (continueLoop) {
            val index = inputStream.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> continueLoop = false
                0 -> {
                    sessionId = inputStream.decodeStringElement(serialDescriptor, 0)
                    // Assigning 1 gives the same mask as or-ing, because bit 0 is the only bit. If
                    // the key is repeated, the later value simply overwrites sessionId.
                    seenFields = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        inputStream.endStructure(serialDescriptor)
        // A mask of 1 means sessionId was read, and 0 means it was absent; the last argument is
        // always null.
        return ChatReadReq(seenFields, sessionId, null)
    }

    override fun serialize(encoder: Encoder, value: ChatReadReq) {
        val serialDescriptor = descriptor
        val outputStream = encoder.beginStructure(serialDescriptor)
        ChatReadReq.`write$Self$app_release`(value, outputStream, serialDescriptor)
        outputStream.endStructure(serialDescriptor)
    }
}
