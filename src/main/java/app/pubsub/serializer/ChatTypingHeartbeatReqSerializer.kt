/*
 * Reads and writes ChatTypingHeartbeatReq as a structure whose only element is a required string
 * sessionId. Decoding loops over element indices until the decoder reports the end, setting bit 1
 * when sessionId is read. Encoding wraps ChatTypingHeartbeatReq's write function between
 * beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.ChatTypingHeartbeatReq
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ChatTypingHeartbeatReqSerializer : GeneratedSerializer<ChatTypingHeartbeatReq> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.ChatTypingHeartbeatReq", this, 1).apply {
            addElement("sessionId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): ChatTypingHeartbeatReq {
        val dec = decoder.beginStructure(descriptor)
        var bitField = 0
        // Remains null if the input has no sessionId; bitField is then 0, and that pair reaches
        // the constructor unchanged.
        var s: String? = null
        var loop = true
        while (loop) {
            // The loop does not assume element order: each index is handled when it appears, -1
            // ends the loop, and any other index throws UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { s = dec.decodeStringElement(descriptor,0); bitField = bitField or 1 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // With sessionId present the mask passed here is 1.
        return ChatTypingHeartbeatReq(bitField, s, null)
    }

    override fun serialize(encoder: Encoder, value: ChatTypingHeartbeatReq) {
        val enc = encoder.beginStructure(descriptor)
        ChatTypingHeartbeatReq.`write$Self$app_release`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }

}
