/*
 * Converts ChatSession values to and from a serialization format using a twelve-element descriptor
 * whose order defines each field's index. deserialize pulls element indices from the decoder and
 * stores each value in a typed local. It marks every element it reads in an Int mask, then passes
 * the mask, the locals and a trailing null to the ChatSession constructor. latestMessage is a
 * nested structure decoded through ChatMessageSerializer, so this serializer depends on that one
 * for its sixth element. serialize delegates writing to the model class between opening and
 * closing the structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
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
 * One shared instance; every decode keeps its state in locals, so concurrent calls do not share
 * mutable fields.
 */
public object ChatSessionSerializer : GeneratedSerializer<ChatSession> {

    /**
     * Index order: sessionId 0, characterId 1, createTime 2, unreadCount 3, sessionType 4,
     * latestMessage 5, and so on up to backgroundImageUrl 11. A new field must take the same
     * position here, in childSerializers and in the when branches.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.calnonia.yuliyuli.pubsub.model.bean.ChatSession",
            generatedSerializer = this,
            elementsCount = 12
        ).apply {
            // The first five elements are required; the remaining seven may be absent from the
            // input.
            addElement("sessionId", isOptional = false)
            addElement("characterId", isOptional = false)
            addElement("createTime", isOptional = false)
            addElement("unreadCount", isOptional = false)
            addElement("sessionType", isOptional = false)
            addElement("latestMessage", isOptional = true)
            addElement("sourceType", isOptional = true)
            addElement("characterName", isOptional = true)
            addElement("characterAvatarUrl", isOptional = true)
            addElement("isPrivate", isOptional = true)
            addElement("isInStarDream", isOptional = true)
            addElement("backgroundImageUrl", isOptional = true)
        }

    /**
     * latestMessage and backgroundImageUrl use nullable wrappers, matching the two nullable locals
     * in deserialize. Every other element is non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,   // sessionId
        LongSerializer,     // characterId
        LongSerializer,     // createTime
        IntSerializer,      // unreadCount
        IntSerializer,      // sessionType
        ChatMessageSerializer.nullable,  // latestMessage
        IntSerializer,      // sourceType
        StringSerializer,   // characterName
        StringSerializer,   // characterAvatarUrl
        BooleanSerializer,  // isPrivate
        BooleanSerializer,  // isInStarDream
        StringSerializer.nullable  // backgroundImageUrl
    )

    /**
     * Example: an input with sessionId, characterId and latestMessage sets bits 0, 1 and 5, giving
     * a mask of 0b100011 (35). characterName and characterAvatarUrl then stay "" and the booleans
     * stay false.
     */
    override fun deserialize(decoder: Decoder): ChatSession {
        val descriptor = this.descriptor
        return with(decoder.beginStructure(descriptor)) {
            // 初始化变量
            var seenBitmask1 = 0
            // These starting values reach the constructor unchanged for any element whose bit is
            // not set.
            var sessionId: String = ""
            var characterId: Long = 0L
            var createTime: Long = 0L
            var unreadCount: Int = 0
            var sessionType: Int = 0
            // Both nullable locals start as null, so an absent element and an explicit null hold
            // the same value here. Only the mask bit tells them apart.
            var latestMessage: ChatMessage? = null
            var sourceType: Int = 0
            var characterName: String = ""
            var characterAvatarUrl: String = ""
            var isPrivate: Boolean = false
            var isInStarDream: Boolean = false
            var backgroundImageUrl: String? = null

            // 循环读取
            while (true) {
                // -1 ends the loop; an index beyond 11, or any other unexpected value, throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    // Each branch ORs in 1 shl index. A repeated key overwrites the value and
                    // leaves the mask unchanged.
                    0 -> { sessionId           = decodeStringElement(descriptor, 0); seenBitmask1 = seenBitmask1 or 0b1 }
                    1 -> { characterId         = decodeLongElement(descriptor, 1); seenBitmask1 = seenBitmask1 or 0b10 }
                    2 -> { createTime          = decodeLongElement(descriptor, 2); seenBitmask1 = seenBitmask1 or 0b100 }
                    3 -> { unreadCount         = decodeIntElement(descriptor, 3); seenBitmask1 = seenBitmask1 or 0b1000 }
                    4 -> { sessionType         = decodeIntElement(descriptor, 4); seenBitmask1 = seenBitmask1 or 0b10000 }
                    // Decodes the nested message with ChatMessageSerializer, passing the current
                    // latestMessage as the previous value. An explicit null yields null with bit 5
                    // set.
                    5 -> { latestMessage       = decodeNullableSerializableElement(descriptor, 5, ChatMessageSerializer, latestMessage); seenBitmask1 = seenBitmask1 or 0b100000 }
                    6 -> { sourceType          = decodeIntElement(descriptor, 6); seenBitmask1 = seenBitmask1 or 0b1000000 }
                    7 -> { characterName       = decodeStringElement(descriptor, 7); seenBitmask1 = seenBitmask1 or 0b10000000 }
                    8 -> { characterAvatarUrl  = decodeStringElement(descriptor, 8); seenBitmask1 = seenBitmask1 or 0b100000000 }
                    9 -> { isPrivate           = decodeBooleanElement(descriptor, 9); seenBitmask1 = seenBitmask1 or 0b1000000000 }
                    10 -> { isInStarDream      = decodeBooleanElement(descriptor, 10); seenBitmask1 = seenBitmask1 or 0b10000000000 }
                    // Same nullable pattern for backgroundImageUrl: the current value is passed as
                    // the previous one, and bit 11 is set even when the input carries null.
                    11 -> { backgroundImageUrl = decodeNullableSerializableElement(descriptor, 11, StringSerializer, backgroundImageUrl); seenBitmask1 = seenBitmask1 or 0b100000000000 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Must run after the loop ends and before the constructor call, so the composite is
            // fully consumed first.
            endStructure(descriptor)
            // 返回构造对象
            ChatSession(
                seenBitmask1,
                sessionId,
                characterId,
                createTime,
                unreadCount,
                sessionType,
                latestMessage,
                sourceType,
                characterName,
                characterAvatarUrl,
                isPrivate,
                isInStarDream,
                backgroundImageUrl,
                null
            )
        }
    }

    /**
     * Opens the structure, lets the model class's static write method emit the fields with this
     * descriptor, then closes the structure with the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: ChatSession) {
        val descriptor = this.descriptor
        encoder.beginStructure(descriptor).apply {
            ChatSession.`write$Self$app_release`(value, this, descriptor)
        }.endStructure(descriptor)
    }
}
