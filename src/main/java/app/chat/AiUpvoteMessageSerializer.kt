/*
 * Converts AiUpvoteMessage to and from kotlinx.serialization formats as a three-element structure:
 * showAnimation (Boolean), msgId (Long) and sessionId (String). The descriptor fixes the element
 * names and indexes, and childSerializers lists one serializer per index in that same order.
 * deserialize gathers the values and a presence bitmask in a loop, and serialize hands the element
 * writing to the message class. Each direction opens with beginStructure and must close with
 * endStructure on the same descriptor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.calnonia.yuliyuli.pubsub.model.bean.AiUpvoteMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AiUpvoteMessageSerializer : GeneratedSerializer<AiUpvoteMessage> {
    /**
     * All three elements are added as not optional, at indexes 0, 1 and 2 in call order; the count
     * 3 and the when branches in deserialize depend on that order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.AiUpvoteMessage", this, 3).apply {
        addElement("showAnimation", false)
        addElement("msgId", false)
        addElement("sessionId", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            Long.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): AiUpvoteMessage {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        var seen1 = 0
        var showAnimation: Boolean = false
        var msgId: Long = 0L
        var sessionId: String? = null
        var loop = true
        while (loop) {
            val idx = dec.decodeElementIndex(descriptor)
            // -1 is CompositeDecoder.DECODE_DONE; any other index not listed here throws
            // UnknownFieldException.
            when (idx) {
                -1 -> loop = false
                0 -> {
                    showAnimation = dec.decodeBooleanElement(descriptor, 0)
                    seen1 = seen1 or 0b1
                }
                1 -> {
                    msgId = dec.decodeLongElement(descriptor, 1)
                    seen1 = seen1 or 0b10
                }
                2 -> {
                    sessionId = dec.decodeStringElement(descriptor, 2)
                    seen1 = seen1 or 0b100
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // Example: input with all three keys gives seen1 = 0b111 = 7. Without msgId it gives 0b101
        // = 5, and msgId stays 0L.
        return AiUpvoteMessage(seen1, showAnimation, msgId, sessionId, null)
    }

    override fun serialize(encoder: Encoder, value: AiUpvoteMessage) {
        val enc: CompositeEncoder = encoder.beginStructure(descriptor)
        AiUpvoteMessage.`write$Self$app_release`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }
}
