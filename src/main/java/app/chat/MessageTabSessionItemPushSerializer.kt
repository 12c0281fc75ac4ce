/*
 * Reads and writes MessageTabSessionItemPush values for kotlinx.serialization under the
 * GeneratedSerializer contract. The descriptor names fourteen elements and fixes their indices,
 * and childSerializers gives their serializers in the same order. deserialize collects elements in
 * any order the decoder yields and records in a bitmask which ones appeared. serialize hands the
 * element writes to MessageTabSessionItemPush.write$Self inside one begin/end structure pair.
 * Every element here is optional, and none is nullable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.calnonia.yuliyuli.pubsub.model.bean.MessageTabSessionItemPush
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Together with the file-level suppression, this opt-in lets the serializer use internal
 * serialization types and reference the seen1 constructor and write$Self of
 * MessageTabSessionItemPush.
 */
@OptIn(InternalSerializationApi::class)
object MessageTabSessionItemPushSerializer : GeneratedSerializer<MessageTabSessionItemPush> {

    /**
     * Fourteen elements, each flagged optional by the true argument, so formats may omit any of
     * them. An element's position here is its index in deserialize and its bit in the mask.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.MessageTabSessionItemPush", this, 14).apply {
        this.addElement("tabId", true)
        this.addElement("chatType", true)
        this.addElement("sessionId", true)
        this.addElement("targetId", true)
        this.addElement("title", true)
        this.addElement("avatarUrl", true)
        this.addElement("lastMsgPreview", true)
        this.addElement("lastMsgTime", true)
        this.addElement("unreadCount", true)
        this.addElement("isPinned", true)
        this.addElement("characterStatus", true)
        this.addElement("isInStarDream", true)
        this.addElement("visible", true)
        this.addElement("pushTime", true)
    }

    /**
     * Serializers in descriptor index order. Reordering this list without the same reorder in the
     * descriptor and in deserialize would pair elements with the wrong types.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Long.serializer(),
        Int.serializer(),
        Boolean.serializer(),
        Int.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Long.serializer()
    )

    /**
     * Each local starts at a default that stands when its element is absent, and a repeated
     * element keeps its last value. With only tabId, unreadCount and pushTime present, the mask is
     * 1 + 256 + 8192 = 8449.
     */
    override fun deserialize(decoder: Decoder): MessageTabSessionItemPush {
        var bitMask0 = 0
        var tabId =              0L
        var chatType =           0
        var sessionId =          ""
        var targetId =           ""
        var title =              ""
        var avatarUrl =          ""
        var lastMsgPreview =     ""
        var lastMsgTime =        0L
        var unreadCount =        0
        var isPinned =           false
        var characterStatus =    0
        var isInStarDream =      false
        var visible =            false
        var pushTime =           0L
        val input = decoder.beginStructure(this.descriptor)
        do {
            // Indices arrive in whatever order the format reports. DECODE_DONE ends the loop
            // through the break inside when, and any index outside 0..13 throws
            // UnknownFieldException.
            val index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                 CompositeDecoder.DECODE_DONE -> break
                 0 -> {
                    tabId =              input.decodeLongElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }
                 1 -> {
                    // The decode call must match the Int serializer at the same position in
                    // childSerializers; the same pairing holds for every branch.
                    chatType =           input.decodeIntElement (descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }
                 2 -> {
                    sessionId =          input.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0b100
                }
                 3 -> {
                    targetId =           input.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0b1000
                }
                 4 -> {
                    title =              input.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0b10000
                }
                 5 -> {
                    avatarUrl =          input.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0b100000
                }
                 6 -> {
                    lastMsgPreview =     input.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0b1000000
                }
                 7 -> {
                    lastMsgTime =        input.decodeLongElement(descriptor, 7)
                    bitMask0 = bitMask0 or 0b10000000
                }
                 8 -> {
                    unreadCount =        input.decodeIntElement (descriptor, 8)
                    bitMask0 = bitMask0 or 0b100000000
                }
                 9 -> {
                    isPinned =           input.decodeBooleanElement(descriptor, 9)
                    bitMask0 = bitMask0 or 0b1000000000
                }
                 10 -> {
                    characterStatus =    input.decodeIntElement (descriptor, 10)
                    bitMask0 = bitMask0 or 0b10000000000
                }
                 11 -> {
                    isInStarDream =      input.decodeBooleanElement(descriptor, 11)
                    bitMask0 = bitMask0 or 0b100000000000
                }
                 12 -> {
                    visible =            input.decodeBooleanElement(descriptor, 12)
                    bitMask0 = bitMask0 or 0b1000000000000
                }
                 13 -> {
                    pushTime =           input.decodeLongElement(descriptor, 13)
                    // Bit 13 is the top one, so with every element read the mask is
                    // 0b11111111111111, or 16383.
                    bitMask0 = bitMask0 or 0b10000000000000
                }
                 else -> throw UnknownFieldException(index)
            }
        } while(true)
        // endStructure must follow the loop so the format can finish the object before the value
        // is built.
        input.endStructure(descriptor)
        // seen1 carries the mask, with bit n set exactly when element n was read, alongside every
        // local and a null marker.
        return MessageTabSessionItemPush(
            seen1 = bitMask0,
            tabId =              tabId,
            chatType =           chatType,
            sessionId =          sessionId,
            targetId =           targetId,
            title =              title,
            avatarUrl =          avatarUrl,
            lastMsgPreview =     lastMsgPreview,
            lastMsgTime =        lastMsgTime,
            unreadCount =        unreadCount,
            isPinned =           isPinned,
            characterStatus =    characterStatus,
            isInStarDream =      isInStarDream,
            visible =            visible,
            pushTime =           pushTime,
            serializationConstructorMarker = null,
        )
    }
    /**
     * Uses the same descriptor as reading, so write$Self emits elements under the same names and
     * indices, between beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: MessageTabSessionItemPush) {
        val output = encoder.beginStructure(descriptor)
        MessageTabSessionItemPush.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

}
