/*
 * Converts SystemNotificationSignalContent to and from kotlinx.serialization formats as a
 * structure with one optional Long element, messageId. deserialize reads it into a local and a
 * one-bit mask before calling the class constructor, and serialize wraps the class's field writer
 * in begin and end structure calls; the annotations permit kotlinx internals and otherwise
 * invisible members.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.serializers

import com.calnonia.yuliyuli.pubsub.model.bean.content.SystemNotificationSignalContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SystemNotificationSignalContentSerializer : GeneratedSerializer<SystemNotificationSignalContent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.content.SystemNotificationSignalContent", this, 1).also {
            it.addElement("messageId", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LongSerializer)
    }

    override fun deserialize(decoder: Decoder): SystemNotificationSignalContent {
        val dec = decoder.beginStructure(descriptor)
        // Bit 0 is set once messageId has been read
        var seen = 0
        // Stays 0L when messageId is absent, so the constructor gets (0, 0L, null), while reading
        // messageId 42 gives (1, 42L, null).
        var messageId = 0L
        do {
            // Loops until DECODE_DONE; any index other than 0 throws UnknownFieldException, and a
            // repeated messageId keeps the last value read.
            val field = dec.decodeElementIndex(descriptor)
            when (field) {
                DECODE_DONE -> {
                }
                0 -> {
                    messageId = dec.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(field)
            }
        } while (field != DECODE_DONE)
        dec.endStructure(descriptor)
        return SystemNotificationSignalContent(seen, messageId, null)
    }

    override fun serialize(encoder: Encoder, value: SystemNotificationSignalContent) {
        val output = encoder.beginStructure(descriptor)
        SystemNotificationSignalContent.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
