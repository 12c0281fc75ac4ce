/*
 * Converts ChatMsgReq, a chat send request with fifteen fields, to and from kotlinx.serialization
 * formats. Four fields are required plain values: sessionId, localMsgId, msgType and content.
 * msgSubtype is a plain Int marked optional. The other ten are nullable and go through
 * encodeNullableSerializableElement and decodeNullableSerializableElement. The two list fields
 * borrow their serializers from ChatMsgReq.`$childSerializers`, which the file-level Suppress
 * makes reachable. Descriptor indices 0 to 14, childSerializers, serialize and deserialize all
 * share one numbering, so adding or moving a field means changing all four together.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.ChatMsgReq
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ChatMsgReqSerializer : GeneratedSerializer<ChatMsgReq> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.ChatMsgReq", ChatMsgReqSerializer, 15).apply {
            addElement("sessionId", isOptional = false)
            addElement("localMsgId", isOptional = false)
            addElement("msgType", isOptional = false)
            addElement("content", isOptional = false)
            // msgSubtype is flagged optional yet is read and written as a non-null Int. When it is
            // absent, its local stays 0 and the request is built with msgSubtype = 0.
            addElement("msgSubtype", isOptional = true)
            addElement("chatType", isOptional = true)
            addElement("quoteMsgId", isOptional = true)
            addElement("quoteMsgType", isOptional = true)
            addElement("quoteMsgSubtype", isOptional = true)
            addElement("quoteSnapshot", isOptional = true)
            addElement("quoteSender", isOptional = true)
            addElement("dynamicId", isOptional = true)
            addElement("mentionedCharacterIds", isOptional = true)
            addElement("streamingMode", isOptional = true)
            addElement("subMessages", isOptional = true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // `$childSerializers` is ChatMsgReq's own serializer array, and indices 12 and 14 must
        // point at its mentionedCharacterIds and subMessages entries. The casts are unchecked, so
        // the compiler does not confirm that those entries fit the list types.
        val builtinSerializers = ChatMsgReq.`$childSerializers`
        // Each entry lines up with the descriptor index named in its trailing comment. The
        // nullable entries mirror the nullable fields, so the two borrowed list serializers are
        // wrapped in nullable here as well.
        return arrayOf(
            String.serializer(), // sessionId
            Long.serializer(), // localMsgId
            Int.serializer(), // msgType
            String.serializer(), // content
            Int.serializer(), // msgSubtype
            Int.serializer().nullable, // chatType
            Long.serializer().nullable, // quoteMsgId
            Int.serializer().nullable, // quoteMsgType
            Int.serializer().nullable, // quoteMsgSubtype
            String.serializer().nullable, // quoteSnapshot
            String.serializer().nullable, // quoteSender
            String.serializer().nullable, // dynamicId
            (builtinSerializers[12] as KSerializer<Any>).nullable, // mentionedCharacterIds
            Boolean.serializer().nullable, // streamingMode
            (builtinSerializers[14] as KSerializer<Any>).nullable // subMessages
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ChatMsgReq) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.sessionId)
        composite.encodeLongElement(descriptor, 1, value.localMsgId)
        composite.encodeIntElement(descriptor, 2, value.msgType)
        composite.encodeStringElement(descriptor, 3, value.content)
        // msgSubtype is written unconditionally as a plain Int, so the output always contains it,
        // even though the descriptor lists it as optional.
        composite.encodeIntElement(descriptor, 4, value.msgSubtype)
        // From index 5 on, each field goes through encodeNullableSerializableElement with its
        // non-null element serializer, and that call handles null itself. Nulls are still handed
        // to the encoder, and the format decides whether to write them.
        composite.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.chatType)
        composite.encodeNullableSerializableElement(descriptor, 6, Long.serializer(), value.quoteMsgId)
        composite.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.quoteMsgType)
        composite.encodeNullableSerializableElement(descriptor, 8, Int.serializer(), value.quoteMsgSubtype)
        composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.quoteSnapshot)
        composite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.quoteSender)
        composite.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.dynamicId)
        // The unchecked cast turns the shared array entry into a serializer for List<String>.
        // Index 14 below does the same for List<ChatMsgReq.SubMessageItem>.
        composite.encodeNullableSerializableElement(descriptor, 12, ChatMsgReq.`$childSerializers`[12] as KSerializer<List<String>>, value.mentionedCharacterIds)
        composite.encodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), value.streamingMode)
        composite.encodeNullableSerializableElement(descriptor, 14, ChatMsgReq.`$childSerializers`[14] as KSerializer<List<ChatMsgReq.SubMessageItem>>, value.subMessages)
        composite.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ChatMsgReq {
        // Required strings start as null, so a missing one is caught by !! at construction.
        // Required numbers start at 0 and cannot signal absence, so a request without localMsgId
        // or msgType decodes with 0.
        var sessionId: String? = null
        var localMsgId: Long = 0
        var msgType: Int = 0
        var content: String? = null
        var msgSubtype: Int = 0
        var chatType: Int? = null
        var quoteMsgId: Long? = null
        var quoteMsgType: Int? = null
        var quoteMsgSubtype: Int? = null
        var quoteSnapshot: String? = null
        var quoteSender: String? = null
        var dynamicId: String? = null
        var mentionedCharacterIds: List<String>? = null
        var streamingMode: Boolean? = null
        var subMessages: List<ChatMsgReq.SubMessageItem>? = null

        val composite = decoder.beginStructure(descriptor)
        val builtinSerializers = ChatMsgReq.`$childSerializers`
        var loop = true
        while (loop) {
            // Indices arrive in the order the format reports them, not in descriptor order. A
            // repeated key overwrites the earlier value, and for the nullable fields the earlier
            // value is passed in as the previous value.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> sessionId = composite.decodeStringElement(descriptor, 0)
                1 -> localMsgId = composite.decodeLongElement(descriptor, 1)
                2 -> msgType = composite.decodeIntElement(descriptor, 2)
                3 -> content = composite.decodeStringElement(descriptor, 3)
                4 -> msgSubtype = composite.decodeIntElement(descriptor, 4)
                5 -> chatType = composite.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), chatType)
                6 -> quoteMsgId = composite.decodeNullableSerializableElement(descriptor, 6, Long.serializer(), quoteMsgId)
                7 -> quoteMsgType = composite.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), quoteMsgType)
                8 -> quoteMsgSubtype = composite.decodeNullableSerializableElement(descriptor, 8, Int.serializer(), quoteMsgSubtype)
                9 -> quoteSnapshot = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), quoteSnapshot)
                10 -> quoteSender = composite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), quoteSender)
                11 -> dynamicId = composite.decodeNullableSerializableElement(descriptor, 11, String.serializer(), dynamicId)
                12 -> mentionedCharacterIds = composite.decodeNullableSerializableElement(descriptor, 12, builtinSerializers[12] as KSerializer<List<String>>, mentionedCharacterIds)
                13 -> streamingMode = composite.decodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), streamingMode)
                14 -> subMessages = composite.decodeNullableSerializableElement(descriptor, 14, builtinSerializers[14] as KSerializer<List<ChatMsgReq.SubMessageItem>>, subMessages)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // All fifteen arguments are passed explicitly, so no default declared on ChatMsgReq
        // applies here: an absent optional field becomes null, or 0 for msgSubtype. For example,
        // input with only sessionId "s", localMsgId 7, msgType 1 and content "hi" yields chatType
        // null, subMessages null and msgSubtype 0.
        return ChatMsgReq(
            sessionId = sessionId!!,
            localMsgId = localMsgId,
            msgType = msgType,
            content = content!!,
            msgSubtype = msgSubtype,
            chatType = chatType,
            quoteMsgId = quoteMsgId,
            quoteMsgType = quoteMsgType,
            quoteMsgSubtype = quoteMsgSubtype,
            quoteSnapshot = quoteSnapshot,
            quoteSender = quoteSender,
            dynamicId = dynamicId,
            mentionedCharacterIds = mentionedCharacterIds,
            streamingMode = streamingMode,
            subMessages = subMessages
        )
    }
}
