/*
 * Converts ChatMsgRsp to and from any kotlinx.serialization format with a hand-written
 * GeneratedSerializer. The init block builds a five-element descriptor. The order of its elements
 * fixes the indices that childSerializers and deserialize both rely on. Deserialize takes elements
 * in whatever order the decoder reports them, records each one in a bitmask, and passes the mask
 * and the values to the ChatMsgRsp constructor. Serialize opens a structure and hands element
 * writing to ChatMsgRsp's `write$Self$app_release`.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import app.chat.ChatMessageSerializer
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatMsgRsp
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * A single object instance serves every encode and decode call; it holds no per-call state,
 * because deserialize keeps all working values in locals.
 */
@OptIn(InternalSerializationApi::class)
object ChatMsgRspSerializer : GeneratedSerializer<ChatMsgRsp> {
    /**
     * Assigned once in init, before any other member of the object can run, so serialize and
     * deserialize always see the finished descriptor.
     */
    override val descriptor: SerialDescriptor

    init {
        val plugin = PluginGeneratedSerialDescriptor(
            "com.calnonia.yuliyuli.pubsub.model.correspond.ChatMsgRsp",
            ChatMsgRspSerializer,
            5
        )
        // All five elements are marked optional, so a decoder may omit any of them. The order of
        // these calls assigns code index 0 through data index 4.
        plugin.addElement("code", true)
        plugin.addElement("message", true)
        plugin.addElement("reqMsgId", true)
        plugin.addElement("strReqMsgId", true)
        plugin.addElement("data", true)
        descriptor = plugin
    }

    /**
     * One serializer per element, in descriptor order. Code and message use plain serializers; the
     * last three are nullable wrappers, matching the nullable reads in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            StringSerializer,
            LongSerializer.nullable,
            StringSerializer.nullable,
            ChatMessageSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ChatMsgRsp {
        val serialDescriptor = descriptor
        val inputStream = decoder.beginStructure(serialDescriptor)
        // Bitmask of the elements present in the input
        var seenFields = 0
        // Absent elements keep these starting values: 0 for code and null for the other four.
        var code = 0
        var message: String? = null
        var reqMsgId: Long? = null
        var strReqMsgId: String? = null
        var data: ChatMessage? = null
        var continueLoop = true

        while (continueLoop) {
            val index = inputStream.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> continueLoop = false
                0 -> {
                    code = inputStream.decodeIntElement(serialDescriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    message = inputStream.decodeStringElement(serialDescriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    reqMsgId = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 2, LongSerializer, reqMsgId
                    )
                    seenFields = seenFields or 4
                }
                3 -> {
                    strReqMsgId = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 3, StringSerializer, strReqMsgId
                    )
                    seenFields = seenFields or 8
                }
                4 -> {
                    data = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 4, ChatMessageSerializer, data
                    )
                    // For input holding only code and data, the mask ends at 1 or 0x10, which is
                    // 0x11.
                    seenFields = seenFields or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }

        inputStream.endStructure(serialDescriptor)
        // The mask comes first, then the values in element order; the last argument is always null
        // here.
        return ChatMsgRsp(seenFields, code, message, reqMsgId, strReqMsgId, data, null)
    }

    override fun serialize(encoder: Encoder, value: ChatMsgRsp) {
        val serialDescriptor = descriptor
        val outputStream = encoder.beginStructure(serialDescriptor)
        // The call must sit between beginStructure and endStructure so the format receives a
        // complete structure.
        ChatMsgRsp.`write$Self$app_release`(value, outputStream, serialDescriptor)
        outputStream.endStructure(serialDescriptor)
    }
}
