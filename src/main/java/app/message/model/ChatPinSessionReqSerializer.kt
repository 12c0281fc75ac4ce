/*
 * Maps ChatPinSessionReq to a structure with two required elements, sessionId and isPinned.
 * deserialize accepts the elements in any order and records each one it sees in a bit mask. It
 * builds the object only when both have arrived. serialize always writes both, in descriptor
 * order. Indexes 0 and 1 must stay aligned across the descriptor, childSerializers and both
 * methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.ChatPinSessionReq
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

// ====== 置顶/取消置顶 ======

@OptIn(InternalSerializationApi::class)
object ChatPinSessionReqSerializer : GeneratedSerializer<ChatPinSessionReq> {
    override val descriptor = buildClassSerialDescriptor("com.calnonia.yuliyuli.data.message.model.ChatPinSessionReq") {
        element<String>("sessionId")
        // Neither element is optional, so the decoder's input must contain both.
        element<Boolean>("isPinned")
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Boolean.serializer())
    override fun deserialize(decoder: Decoder): ChatPinSessionReq = decoder.decodeStructure(descriptor) {
        // Bit 1 marks sessionId and bit 2 marks isPinned, so 3 means both were read.
        var seen = 0
        var sessionId: String? = null
        // The false value is only a placeholder, because the mask check below stops an absent
        // isPinned from reaching the object.
        var isPinned = false
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    sessionId = decodeStringElement(descriptor, 0)
                    // For example, input with only isPinned leaves seen at 2, and the
                    // missing-field error then names sessionId.
                    seen = seen or 1
                }
                1 -> {
                    isPinned = decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // Both fields are required
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        // The !! cannot fail here, since bit 1 proves sessionId was given a non-null string.
        ChatPinSessionReq(
            sessionId = sessionId!!,
            isPinned = isPinned,
        )
    }
    override fun serialize(encoder: Encoder, value: ChatPinSessionReq) {
        encoder.encodeStructure(descriptor) {
            // There is no default check, because required elements are encoded every time.
            encodeStringElement(descriptor, 0, value.sessionId)
            encodeBooleanElement(descriptor, 1, value.isPinned)
        }
    }
}
