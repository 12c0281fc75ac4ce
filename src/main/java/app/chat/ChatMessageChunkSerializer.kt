/*
 * Converts ChatMessageChunk values to and from a kotlinx.serialization format using a
 * twelve-element descriptor. The descriptor fixes each field's name and index, and
 * childSerializers lists the element serializers in that same index order. deserialize reads
 * elements by index and records each one it sees as a bit in an Int mask. It then passes the mask,
 * the values it read and a trailing null to the model's constructor. serialize opens a structure
 * and hands field writing to the model class. Index, name, serializer and mask bit must stay
 * aligned in all three places.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessageChunk
import kotlinx.serialization.UnknownFieldException
import ph.KSerializer
import qh.nullable
import app.serialization.SerialDescriptor
import serialization.Decoder
import serialization.Encoder
import th.BooleanSerializer
import th.GeneratedSerializer
import th.IntSerializer
import th.LongSerializer
import th.PluginGeneratedSerialDescriptor
import th.StringSerializer

/**
 * A single object instance serves every call and keeps no per-call state, because all decoding
 * state lives in locals of deserialize.
 */
public object ChatMessageChunkSerializer : GeneratedSerializer<ChatMessageChunk> {

    /**
     * Element order is the index: msgId is 0 and endConfirmRequired is 11. Inserting or moving an
     * entry shifts every later index, so the change must be mirrored in childSerializers and in
     * the when branches.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.calnonia.yuliyuli.pubsub.model.bean.ChatMessageChunk",
            generatedSerializer = this,
            elementsCount = 12
        ).apply {
            // isOptional marks elements that may be absent from the input. Here sessionId, userId,
            // chunkIndex, content and createTime are the required ones.
            addElement("msgId", isOptional = true)
            addElement("sessionId", isOptional = false)
            addElement("userId", isOptional = false)
            addElement("characterId", isOptional = true)
            addElement("chunkIndex", isOptional = false)
            addElement("status", isOptional = true)
            addElement("isLast", isOptional = true)
            addElement("content", isOptional = false)
            addElement("relationId", isOptional = true)
            addElement("sourceType", isOptional = true)
            addElement("createTime", isOptional = false)
            addElement("endConfirmRequired", isOptional = true)
        }

    /**
     * Position i must hold the serializer for descriptor element i. Only relationId is wrapped as
     * nullable, which matches its Long? local in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,     // msgId
        StringSerializer,   // sessionId
        LongSerializer,     // userId
        LongSerializer,     // characterId
        IntSerializer,      // chunkIndex
        IntSerializer,      // status
        BooleanSerializer,  // isLast
        StringSerializer,   // content
        LongSerializer.nullable,  // relationId
        IntSerializer,      // sourceType
        LongSerializer,     // createTime
        BooleanSerializer   // endConfirmRequired
    )

    /**
     * Values are matched by index, not by their position in the input. Example: an input holding
     * only sessionId and userId yields indices 1 and 2, so the mask is 0b110 (6) and every other
     * local keeps its starting value.
     */
    override fun deserialize(decoder: Decoder): ChatMessageChunk {
        val descriptor = this.descriptor
        return with(decoder.beginStructure(descriptor)) {
            // 初始化变量
            var seenBitmask1 = 0
            // These starting values are what the constructor receives for any field whose mask bit
            // stays 0.
            var msgId: Long = 0L
            var sessionId: String = ""
            var userId: Long = 0L
            var characterId: Long = 0L
            var chunkIndex: Int = 0
            var status: Int = 0
            var isLast: Boolean = false
            var content: String = ""
            var relationId: Long? = null
            var sourceType: Int = 0
            var createTime: Long = 0L
            var endConfirmRequired: Boolean = false

            // 循环读取
            while (true) {
                // -1 means the decoder has no more elements. Any index outside 0..11 stops
                // decoding with UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    // Each branch sets the bit whose position equals its index. If a key repeats,
                    // the later value overwrites the earlier one and the bit is simply set again.
                    0 -> { msgId                = decodeLongElement(descriptor, 0); seenBitmask1 = seenBitmask1 or 0b1 }
                    1 -> { sessionId            = decodeStringElement(descriptor, 1); seenBitmask1 = seenBitmask1 or 0b10 }
                    2 -> { userId               = decodeLongElement(descriptor, 2); seenBitmask1 = seenBitmask1 or 0b100 }
                    3 -> { characterId          = decodeLongElement(descriptor, 3); seenBitmask1 = seenBitmask1 or 0b1000 }
                    4 -> { chunkIndex           = decodeIntElement(descriptor, 4); seenBitmask1 = seenBitmask1 or 0b10000 }
                    5 -> { status               = decodeIntElement(descriptor, 5); seenBitmask1 = seenBitmask1 or 0b100000 }
                    6 -> { isLast               = decodeBooleanElement(descriptor, 6); seenBitmask1 = seenBitmask1 or 0b1000000 }
                    7 -> { content              = decodeStringElement(descriptor, 7); seenBitmask1 = seenBitmask1 or 0b10000000 }
                    // The current relationId is passed in as the previous value. An explicit null
                    // in the input leaves relationId null but still sets bit 8.
                    8 -> { relationId           = decodeNullableSerializableElement(descriptor, 8, LongSerializer, relationId); seenBitmask1 = seenBitmask1 or 0b100000000 }
                    9 -> { sourceType           = decodeIntElement(descriptor, 9); seenBitmask1 = seenBitmask1 or 0b1000000000 }
                    10 -> { createTime          = decodeLongElement(descriptor, 10); seenBitmask1 = seenBitmask1 or 0b10000000000 }
                    11 -> { endConfirmRequired  = decodeBooleanElement(descriptor, 11); seenBitmask1 = seenBitmask1 or 0b100000000000 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Closes the composite after the loop and before construction, so the decoder has
            // finished this structure before the object is built.
            endStructure(descriptor)
            // 返回构造对象
            ChatMessageChunk(
                seenBitmask1,
                msgId,
                sessionId,
                userId,
                characterId,
                chunkIndex,
                status,
                isLast,
                content,
                relationId,
                sourceType,
                createTime,
                endConfirmRequired,
                null
            )
        }
    }

    /**
     * The model class's static write method emits the elements into the opened composite encoder,
     * and the structure is closed afterwards.
     */
    override fun serialize(encoder: Encoder, value: ChatMessageChunk) {
        val descriptor = this.descriptor
        encoder.beginStructure(descriptor).apply {
            // The same descriptor goes to beginStructure, this write call and endStructure, so all
            // three refer to one structure.
            ChatMessageChunk.`write$Self$app_release`(value, this, descriptor)
        }.endStructure(descriptor)
    }
}
