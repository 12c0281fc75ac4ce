/*
 * Reads and writes InspirationReq as a single-element structure holding a required string
 * sessionId. Decoding loops until the decoder returns -1, stores sessionId and sets bit 1.
 * Encoding runs InspirationReq's write function between beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.InspirationReq
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object InspirationReqSerializer : GeneratedSerializer<InspirationReq> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.InspirationReq", this, 1).apply {
            addElement("sessionId", false)
        }

    /**
     * The single entry serves descriptor index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): InspirationReq {
        val dec = decoder.beginStructure(descriptor)
        var bitField = 0
        var s: String? = null
        var loop = true
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { s = dec.decodeStringElement(descriptor,0); bitField = bitField or 1 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // With sessionId present bitField is 1. Without it, 0 and a null s go to the constructor,
        // with null as the last argument.
        return InspirationReq(bitField, s, null)
    }

    override fun serialize(encoder: Encoder, value: InspirationReq) {
        val enc = encoder.beginStructure(descriptor)
        InspirationReq.`write$Self$app_release`(value, enc, descriptor)
        // endStructure must follow the element writes so the encoder closes the structure after
        // sessionId.
        enc.endStructure(descriptor)
    }

}
