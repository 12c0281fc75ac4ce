/*
 * Encodes and decodes ShortChatCharacterStatusPush with kotlinx.serialization, using a
 * four-element descriptor (sessionId, characterId, status, updatedAt). The order of those elements
 * sets both the decode indices and the bits of the seen mask. deserialize loops over whatever
 * elements the decoder yields, and serialize delegates the element writes to write$Self between
 * beginStructure and endStructure. The descriptor, childSerializers and the decode branches must
 * change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.calnonia.yuliyuli.pubsub.model.bean.ShortChatCharacterStatusPush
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
 * Together with the file-level suppression, this opt-in admits PluginGeneratedSerialDescriptor and
 * lets the code reference the seen1 constructor and write$Self.
 */
@OptIn(InternalSerializationApi::class)
object ShortChatCharacterStatusPushSerializer : GeneratedSerializer<ShortChatCharacterStatusPush> {

    /**
     * All four elements are optional, and the count 4 must match both the addElement calls and the
     * childSerializers array.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.ShortChatCharacterStatusPush", this, 4).apply {
        this.addElement("sessionId", true)
        this.addElement("characterId", true)
        this.addElement("status", true)
        this.addElement("updatedAt", true)
    }

    /**
     * status is a String here, not an Int, so its decode branch uses decodeStringElement to match.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Long.serializer(),
        String.serializer(), // status
        Long.serializer() // updatedAt
    )

    /**
     * Missing elements keep the defaults below and leave their bit clear. For input with only
     * status and updatedAt, the mask is 0b100 or 0b1000, which is 12; with all four present it is
     * 15.
     */
    override fun deserialize(decoder: Decoder): ShortChatCharacterStatusPush {
        var bitMask0 = 0
        var sessionId =          ""
        var characterId =        0L
        var status =             ""
        var updatedAt =          0L
        val input = decoder.beginStructure(this.descriptor)
        do {
            // Indices may come in any order. DECODE_DONE breaks out of the loop, and any index
            // outside 0..3 throws UnknownFieldException.
            val index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                 CompositeDecoder.DECODE_DONE -> break
                 0 -> {
                    sessionId =          input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }
                 1 -> {
                    characterId =        input.decodeLongElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }
                 2 -> {
                    status =             input.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0b100
                }
                 3 -> {
                    updatedAt =          input.decodeLongElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0b1000
                }
                 else -> throw UnknownFieldException(index)
            }
        } while(true)
        input.endStructure(descriptor)
        // After the structure is closed, the mask is passed as seen1 together with every local and
        // a null marker.
        return ShortChatCharacterStatusPush(
            seen1 = bitMask0,
            sessionId =          sessionId,
            characterId =        characterId,
            status =             status,
            updatedAt =          updatedAt,
            serializationConstructorMarker = null,
        )
    }
    /**
     * Writing uses the same descriptor, so the output carries the same element names and indices
     * that deserialize reads.
     */
    override fun serialize(encoder: Encoder, value: ShortChatCharacterStatusPush) {
        val output = encoder.beginStructure(descriptor)
        ShortChatCharacterStatusPush.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

}
