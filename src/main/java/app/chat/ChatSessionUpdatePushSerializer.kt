/*
 * Converts ChatSessionUpdatePush values to and from a serialization format using a
 * seventeen-element descriptor. sessionId is the only required element, and the other sixteen are
 * nullable. deserialize reads element indices in decoder order and stores each value in a local.
 * It sets bit number index in an Int mask for every element seen, then passes the mask, all locals
 * and a trailing null to the constructor. Because almost every local starts as null, the mask is
 * what separates a field that was sent as null from one that was not sent at all. serialize hands
 * field writing to the model class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.calnonia.yuliyuli.pubsub.model.bean.ChatSessionUpdatePush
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
 * Stateless shared object; per-call state lives only inside deserialize.
 */
public object ChatSessionUpdatePushSerializer : GeneratedSerializer<ChatSessionUpdatePush> {

    /**
     * Seventeen elements, indexed 0 (sessionId) through 16 (sessionName). An Int mask has room for
     * 32 bits, and this descriptor uses bits 0 to 16.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.calnonia.yuliyuli.pubsub.model.bean.ChatSessionUpdatePush",
            generatedSerializer = this,
            elementsCount = 17
        ).apply {
            // Only sessionId is marked required. Every other element may be absent from the input.
            addElement("sessionId", isOptional = false)
            addElement("chatType", isOptional = true)
            addElement("unreadCount", isOptional = true)
            addElement("lastMsgContent", isOptional = true)
            addElement("lastMsgTime", isOptional = true)
            addElement("updateTime", isOptional = true)
            addElement("characterId", isOptional = true)
            addElement("characterName", isOptional = true)
            addElement("characterAvatarUrl", isOptional = true)
            addElement("isNewSession", isOptional = true)
            addElement("isPinned", isOptional = true)
            addElement("pinnedTime", isOptional = true)
            addElement("isActive", isOptional = true)
            addElement("sessionComment", isOptional = true)
            addElement("likabilityScore", isOptional = true)
            addElement("lastMsgId", isOptional = true)
            addElement("sessionName", isOptional = true)
        }

    /**
     * Every serializer after sessionId is wrapped as nullable, matching the nullable locals in
     * deserialize, and the order must follow the descriptor's indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,   // sessionId (必需)
        IntSerializer.nullable,     // chatType
        IntSerializer.nullable,     // unreadCount
        StringSerializer.nullable,  // lastMsgContent
        LongSerializer.nullable,    // lastMsgTime
        LongSerializer.nullable,    // updateTime
        LongSerializer.nullable,    // characterId
        StringSerializer.nullable,  // characterName
        StringSerializer.nullable,  // characterAvatarUrl
        BooleanSerializer.nullable, // isNewSession
        BooleanSerializer.nullable, // isPinned
        LongSerializer.nullable,    // pinnedTime
        BooleanSerializer.nullable, // isActive
        StringSerializer.nullable,  // sessionComment
        LongSerializer.nullable,    // likabilityScore
        LongSerializer.nullable,    // lastMsgId
        StringSerializer.nullable   // sessionName
    )

    /**
     * Example: a push carrying sessionId and unreadCount 0 sets bits 0 and 2, giving a mask of
     * 0b101 (5). The other fifteen fields reach the constructor as null. When every element is
     * present, the mask is 0x1FFFF (131071).
     */
    override fun deserialize(decoder: Decoder): ChatSessionUpdatePush {
        val descriptor = this.descriptor
        return with(decoder.beginStructure(descriptor)) {
            // 初始化变量
            var seenBitmask1 = 0
            // sessionId starts as "" and is the one non-null local. It keeps that value with bit 0
            // clear when the input omits it.
            var sessionId: String = ""
            // All of these start as null, so after the loop a null value alone cannot say whether
            // the element was sent; the mask bit holds that answer.
            var chatType: Int? = null
            var unreadCount: Int? = null
            var lastMsgContent: String? = null
            var lastMsgTime: Long? = null
            var updateTime: Long? = null
            var characterId: Long? = null
            var characterName: String? = null
            var characterAvatarUrl: String? = null
            var isNewSession: Boolean? = null
            var isPinned: Boolean? = null
            var pinnedTime: Long? = null
            var isActive: Boolean? = null
            var sessionComment: String? = null
            var likabilityScore: Long? = null
            var lastMsgId: Long? = null
            var sessionName: String? = null

            // 循环读取
            while (true) {
                // -1 means no elements remain. Any index above 16 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    // sessionId is read as a plain string, so unlike the other elements it has no
                    // null handling in this branch.
                    0 -> { sessionId           = decodeStringElement(descriptor, 0); seenBitmask1 = seenBitmask1 or 0b1 }
                    // Each nullable read passes the local's current value as the previous value
                    // and then ORs in 1 shl index. An explicit null sets the bit and leaves the
                    // local null.
                    1 -> { chatType            = decodeNullableSerializableElement(descriptor, 1, IntSerializer, chatType); seenBitmask1 = seenBitmask1 or 0b10 }
                    2 -> { unreadCount         = decodeNullableSerializableElement(descriptor, 2, IntSerializer, unreadCount); seenBitmask1 = seenBitmask1 or 0b100 }
                    3 -> { lastMsgContent      = decodeNullableSerializableElement(descriptor, 3, StringSerializer, lastMsgContent); seenBitmask1 = seenBitmask1 or 0b1000 }
                    // The Long-typed fields lastMsgTime, updateTime, characterId, pinnedTime,
                    // likabilityScore and lastMsgId all go through LongSerializer with the same
                    // pattern.
                    4 -> { lastMsgTime         = decodeNullableSerializableElement(descriptor, 4, LongSerializer, lastMsgTime); seenBitmask1 = seenBitmask1 or 0b10000 }
                    5 -> { updateTime          = decodeNullableSerializableElement(descriptor, 5, LongSerializer, updateTime); seenBitmask1 = seenBitmask1 or 0b100000 }
                    6 -> { characterId         = decodeNullableSerializableElement(descriptor, 6, LongSerializer, characterId); seenBitmask1 = seenBitmask1 or 0b1000000 }
                    7 -> { characterName       = decodeNullableSerializableElement(descriptor, 7, StringSerializer, characterName); seenBitmask1 = seenBitmask1 or 0b10000000 }
                    8 -> { characterAvatarUrl  = decodeNullableSerializableElement(descriptor, 8, StringSerializer, characterAvatarUrl); seenBitmask1 = seenBitmask1 or 0b100000000 }
                    // isNewSession, isPinned and isActive are nullable Booleans, so null, false
                    // and true stay three distinct states here.
                    9 -> { isNewSession        = decodeNullableSerializableElement(descriptor, 9, BooleanSerializer, isNewSession); seenBitmask1 = seenBitmask1 or 0b1000000000 }
                    10 -> { isPinned           = decodeNullableSerializableElement(descriptor, 10, BooleanSerializer, isPinned); seenBitmask1 = seenBitmask1 or 0b10000000000 }
                    11 -> { pinnedTime         = decodeNullableSerializableElement(descriptor, 11, LongSerializer, pinnedTime); seenBitmask1 = seenBitmask1 or 0b100000000000 }
                    12 -> { isActive           = decodeNullableSerializableElement(descriptor, 12, BooleanSerializer, isActive); seenBitmask1 = seenBitmask1 or 0b1000000000000 }
                    13 -> { sessionComment     = decodeNullableSerializableElement(descriptor, 13, StringSerializer, sessionComment); seenBitmask1 = seenBitmask1 or 0b10000000000000 }
                    14 -> { likabilityScore    = decodeNullableSerializableElement(descriptor, 14, LongSerializer, likabilityScore); seenBitmask1 = seenBitmask1 or 0b100000000000000 }
                    15 -> { lastMsgId          = decodeNullableSerializableElement(descriptor, 15, LongSerializer, lastMsgId); seenBitmask1 = seenBitmask1 or 0b1000000000000000 }
                    // Index 16 sets the highest bit, 0b10000000000000000 (65536).
                    16 -> { sessionName        = decodeNullableSerializableElement(descriptor, 16, StringSerializer, sessionName); seenBitmask1 = seenBitmask1 or 0b10000000000000000 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Closes the composite only after -1 has been read, before the object is built.
            endStructure(descriptor)
            // 返回构造对象
            ChatSessionUpdatePush(
                seenBitmask1,
                sessionId,
                chatType,
                unreadCount,
                lastMsgContent,
                lastMsgTime,
                updateTime,
                characterId,
                characterName,
                characterAvatarUrl,
                isNewSession,
                isPinned,
                pinnedTime,
                isActive,
                sessionComment,
                likabilityScore,
                lastMsgId,
                sessionName,
                null
            )
        }
    }

    /**
     * The model class's static write method receives the open encoder and this descriptor and
     * emits the fields; the structure is then closed with the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: ChatSessionUpdatePush) {
        val descriptor = this.descriptor
        encoder.beginStructure(descriptor).apply {
            ChatSessionUpdatePush.`write$Self$app_release`(value, this, descriptor)
        }.endStructure(descriptor)
    }
}
