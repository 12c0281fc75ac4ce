/*
 * Converts a pin-session response between its encoded form and ChatPinSessionRsp. deserialize
 * reads the four optional elements in whatever order the decoder yields them and sets one bit per
 * element read. serialize frames one structure and lets the model's write$Self emit the elements.
 * Descriptor indices, childSerializers positions, decode branches and mask bits must all change
 * together, or values land in the wrong field.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.ChatPinSessionRsp
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/** Serializer for [ChatPinSessionRsp]; every element is optional. */
object ChatPinSessionRspSerializer : GeneratedSerializer<ChatPinSessionRsp> {

    /**
     * The element count 4 must equal the number of addElement calls. The true flag marks each
     * element optional, so the input may leave any of them out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.ChatPinSessionRsp", this, 4).apply {
            addElement("sessionId", true)
            addElement("chatType", true)
            addElement("isPinned", true)
            addElement("pinnedTime", true)
        }

    /**
     * Position i describes descriptor element i. Every entry is wrapped with nullable, so an
     * explicit null in the input is accepted for any field.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer.nullable,
            IntSerializer.nullable,
            BooleanSerializer.nullable,
            LongSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): ChatPinSessionRsp = decoder.decodeStructure(descriptor) {
        // one bit per element read from the input
        var bitMask1 = 0
        var sessionId: String? = null
        var chatType: Int? = null
        var isPinned: Boolean? = null
        var pinnedTime: Long? = null
        var index = 0
        // Loops until decodeElementIndex returns DECODE_DONE. The DECODE_DONE branch only exists
        // so that value does not fall through to the else branch and throw UnknownFieldException.
        while (index != CompositeDecoder.DECODE_DONE) {
            index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    index = CompositeDecoder.DECODE_DONE
                }

                0 -> {
                    // The value held so far is passed as the previous value, so a key that appears
                    // twice hands the earlier result back to the decoder.
                    sessionId = decodeNullableSerializableElement(descriptor, index, StringSerializer, sessionId)
                    bitMask1 = bitMask1 or 0x1
                }

                1 -> {
                    chatType = decodeNullableSerializableElement(descriptor, index, IntSerializer, chatType)
                    bitMask1 = bitMask1 or 0x2
                }

                2 -> {
                    isPinned = decodeNullableSerializableElement(descriptor, index, BooleanSerializer, isPinned)
                    bitMask1 = bitMask1 or 0x4
                }

                3 -> {
                    pinnedTime = decodeNullableSerializableElement(descriptor, index, LongSerializer, pinnedTime)
                    bitMask1 = bitMask1 or 0x8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // The mask has exactly one bit per element read. For example, input with only sessionId
        // and isPinned gives 0x1 or 0x4 = 0x5, and chatType and pinnedTime stay null with their
        // bits clear.
        ChatPinSessionRsp(
            bitMask1,
            sessionId,
            chatType,
            isPinned,
            pinnedTime,
            null
        )
    }

    /**
     * encodeStructure brackets the writes with beginStructure and endStructure. write$Self gets
     * this same descriptor, so its element indices match the ones deserialize reads.
     */
    override fun serialize(encoder: Encoder, value: ChatPinSessionRsp): Unit = encoder.encodeStructure(descriptor) {
        ChatPinSessionRsp.`write$Self`(value, this, descriptor)
    }
}
