/*
 * Converts ShortChatMsgReadUpdatePush to and from kotlinx.serialization formats as five elements:
 * sessionId, maxReadMsgId, maxReadStrMsgId, readAt and triggerReason. deserialize gathers the
 * values in any key order, records which indexes appeared in a bitmask and then builds the message
 * with that mask. serialize hands the writing to the message class between beginStructure and
 * endStructure. The descriptor, the childSerializers order and the when branches must agree on the
 * same five indexes.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.calnonia.yuliyuli.pubsub.model.bean.ShortChatMsgReadUpdatePush
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ShortChatMsgReadUpdatePushSerializer : GeneratedSerializer<ShortChatMsgReadUpdatePush> {
    /**
     * Only sessionId is added as not optional, so a format may leave out the other four. Indexes 0
     * to 4 follow call order and must match the count 5.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.ShortChatMsgReadUpdatePush", this, 5).apply {
        addElement("sessionId", false)
        addElement("maxReadMsgId", true)
        addElement("maxReadStrMsgId", true)
        addElement("readAt", true)
        addElement("triggerReason", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Long.serializer(),
            String.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): ShortChatMsgReadUpdatePush {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        var seen1 = 0
        var sessionId: String? = null
        var maxReadMsgId: Long = 0L
        var maxReadStrMsgId: String? = null
        var readAt: Long? = null
        var triggerReason: String? = null
        var loop = true
        while (loop) {
            val idx = dec.decodeElementIndex(descriptor)
            when (idx) {
                -1 -> loop = false
                0 -> {
                    // sessionId is read as a non-null string, but its local starts as null, so a
                    // missing key reaches the constructor as null with bit 0 clear.
                    sessionId = dec.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0b1
                }
                1 -> {
                    maxReadMsgId = dec.decodeLongElement(descriptor, 1)
                    seen1 = seen1 or 0b10
                }
                2 -> {
                    // Nullable elements pass the bare serializer, because
                    // decodeNullableSerializableElement itself returns null for an explicit null
                    // in the input; it also receives the current value as previousValue.
                    maxReadStrMsgId = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), maxReadStrMsgId)
                    seen1 = seen1 or 0b100
                }
                3 -> {
                    readAt = dec.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), readAt)
                    seen1 = seen1 or 0b1000
                }
                4 -> {
                    triggerReason = dec.decodeNullableSerializableElement(descriptor, 4, String.serializer(), triggerReason)
                    seen1 = seen1 or 0b10000
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // Example: input with only sessionId and readAt gives seen1 = 0b1 | 0b1000 = 9.
        // maxReadMsgId stays 0L, and maxReadStrMsgId and triggerReason stay null.
        return ShortChatMsgReadUpdatePush(seen1, sessionId, maxReadMsgId, maxReadStrMsgId, readAt, triggerReason, null)
    }

    override fun serialize(encoder: Encoder, value: ShortChatMsgReadUpdatePush) {
        val enc: CompositeEncoder = encoder.beginStructure(descriptor)
        ShortChatMsgReadUpdatePush.`write$Self$app_release`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }
}
