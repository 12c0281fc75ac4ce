/*
 * Converts a chat session detail response between its encoded form and ChatSessionDetailRsp,
 * across twenty optional elements. childSerializers and deserialize both take the members list
 * serializer from the model's cached $childSerializers entry 6, so both paths use the same
 * instance. The other elements use the built-in primitive serializers, except likabilityInfo,
 * which uses LikabilityInfoVOSerializer. deserialize collects values by index into local variables
 * and records each one read as bit i of a single Int mask. It then passes the mask and the values
 * to the model constructor. serialize delegates all element writing to the model's write$Self.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.ChatSessionDetailRsp
import com.calnonia.yuliyuli.data.message.model.LikabilityInfoVO
import com.calnonia.yuliyuli.data.message.model.MemberVO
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

/** Serializer for [ChatSessionDetailRsp]; every element is optional. */
object ChatSessionDetailRspSerializer : GeneratedSerializer<ChatSessionDetailRsp> {

    /**
     * There are twenty elements, indices 0 through 19, each optional. Bit i of the decode mask is
     * 1 shl i, so the last bit is 0x80000, and a fully present input gives 0xFFFFF. That still
     * fits in one Int.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.ChatSessionDetailRsp", this, 20).apply {
            addElement("sessionId", true)
            addElement("chatType", true)
            addElement("sessionName", true)
            addElement("topic", true)
            addElement("status", true)
            addElement("memberCount", true)
            addElement("members", true)
            addElement("sessionComment", true)
            addElement("isActive", true)
            addElement("isPinned", true)
            addElement("pinnedTime", true)
            addElement("firstInspirationReply", true)
            addElement("likabilityScore", true)
            addElement("likabilityInfo", true)
            addElement("presetId", true)
            addElement("lastMsgId", true)
            addElement("lastMsgSendTime", true)
            addElement("createTime", true)
            addElement("isInStarDream", true)
            addElement("shortChatBackgroundImageUrl", true)
        }

    /**
     * The array order must follow the addElement order exactly. For example, entry 13 must stay
     * the likabilityInfo serializer because descriptor element 13 is likabilityInfo.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // the members list serializer is cached on the model class
        val classChildSerializers = ChatSessionDetailRsp.`$childSerializers`
        // Each entry is wrapped with nullable, matching the nullable local variables in
        // deserialize, so a null in the input is accepted for any element, including the members
        // list and the nested likabilityInfo object.
        return arrayOf(
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            (classChildSerializers[6] as KSerializer<List<MemberVO>>).nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            LongSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            LikabilityInfoVOSerializer.nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ChatSessionDetailRsp = decoder.decodeStructure(descriptor) {
        // Read once per call before the loop, so element 6 always uses the same list serializer
        // that childSerializers reports.
        val classChildSerializers = ChatSessionDetailRsp.`$childSerializers`
        // one bit per element read from the input
        var bitMask1 = 0
        var sessionId: String? = null
        var chatType: Int? = null
        var sessionName: String? = null
        var topic: String? = null
        var status: Int? = null
        var memberCount: Int? = null
        var members: List<MemberVO>? = null
        var sessionComment: String? = null
        var isActive: Boolean? = null
        var isPinned: Boolean? = null
        var pinnedTime: Long? = null
        var firstInspirationReply: String? = null
        var likabilityScore: Long? = null
        var likabilityInfo: LikabilityInfoVO? = null
        var presetId: Long? = null
        var lastMsgId: Long? = null
        var lastMsgSendTime: Long? = null
        var createTime: Long? = null
        var isInStarDream: Boolean? = null
        var shortChatBackgroundImageUrl: String? = null
        var index = 0
        // Keys may arrive in any order. Each branch only stores its own value and sets its own
        // bit, so the order of keys in the input does not change the result.
        while (index != CompositeDecoder.DECODE_DONE) {
            index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    index = CompositeDecoder.DECODE_DONE
                }

                0 -> {
                    // The current value is passed as the previous value, so a repeated key hands
                    // the earlier result to the decoder.
                    sessionId = decodeNullableSerializableElement(descriptor, index, StringSerializer, sessionId)
                    bitMask1 = bitMask1 or 0x1
                }

                1 -> {
                    chatType = decodeNullableSerializableElement(descriptor, index, IntSerializer, chatType)
                    bitMask1 = bitMask1 or 0x2
                }

                2 -> {
                    sessionName = decodeNullableSerializableElement(descriptor, index, StringSerializer, sessionName)
                    bitMask1 = bitMask1 or 0x4
                }

                3 -> {
                    topic = decodeNullableSerializableElement(descriptor, index, StringSerializer, topic)
                    bitMask1 = bitMask1 or 0x8
                }

                4 -> {
                    status = decodeNullableSerializableElement(descriptor, index, IntSerializer, status)
                    bitMask1 = bitMask1 or 0x10
                }

                5 -> {
                    memberCount = decodeNullableSerializableElement(descriptor, index, IntSerializer, memberCount)
                    bitMask1 = bitMask1 or 0x20
                }

                6 -> {
                    // The cast is not checked at run time. Index 6 of $childSerializers has to
                    // hold a serializer for List<MemberVO>, or the mismatch shows up only when
                    // elements are used.
                    members = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        classChildSerializers[6] as KSerializer<List<MemberVO>>,
                        members
                    )
                    // 0x40 is 1 shl 6, which matches the members index in the descriptor.
                    bitMask1 = bitMask1 or 0x40
                }

                7 -> {
                    sessionComment = decodeNullableSerializableElement(descriptor, index, StringSerializer, sessionComment)
                    bitMask1 = bitMask1 or 0x80
                }

                8 -> {
                    isActive = decodeNullableSerializableElement(descriptor, index, BooleanSerializer, isActive)
                    bitMask1 = bitMask1 or 0x100
                }

                9 -> {
                    isPinned = decodeNullableSerializableElement(descriptor, index, BooleanSerializer, isPinned)
                    bitMask1 = bitMask1 or 0x200
                }

                10 -> {
                    pinnedTime = decodeNullableSerializableElement(descriptor, index, LongSerializer, pinnedTime)
                    bitMask1 = bitMask1 or 0x400
                }

                11 -> {
                    firstInspirationReply = decodeNullableSerializableElement(descriptor, index, StringSerializer, firstInspirationReply)
                    bitMask1 = bitMask1 or 0x800
                }

                12 -> {
                    likabilityScore = decodeNullableSerializableElement(descriptor, index, LongSerializer, likabilityScore)
                    bitMask1 = bitMask1 or 0x1000
                }

                13 -> {
                    // The nested object is read by LikabilityInfoVOSerializer through its own
                    // decodeStructure. A null in the input skips that serializer and leaves
                    // likabilityInfo null.
                    likabilityInfo = decodeNullableSerializableElement(descriptor, index, LikabilityInfoVOSerializer, likabilityInfo)
                    bitMask1 = bitMask1 or 0x2000
                }

                14 -> {
                    presetId = decodeNullableSerializableElement(descriptor, index, LongSerializer, presetId)
                    bitMask1 = bitMask1 or 0x4000
                }

                15 -> {
                    lastMsgId = decodeNullableSerializableElement(descriptor, index, LongSerializer, lastMsgId)
                    bitMask1 = bitMask1 or 0x8000
                }

                16 -> {
                    lastMsgSendTime = decodeNullableSerializableElement(descriptor, index, LongSerializer, lastMsgSendTime)
                    bitMask1 = bitMask1 or 0x10000
                }

                17 -> {
                    createTime = decodeNullableSerializableElement(descriptor, index, LongSerializer, createTime)
                    bitMask1 = bitMask1 or 0x20000
                }

                18 -> {
                    isInStarDream = decodeNullableSerializableElement(descriptor, index, BooleanSerializer, isInStarDream)
                    bitMask1 = bitMask1 or 0x40000
                }

                19 -> {
                    // This is the last index, 19, and it sets the highest bit in use, 0x80000.
                    shortChatBackgroundImageUrl = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        StringSerializer,
                        shortChatBackgroundImageUrl
                    )
                    bitMask1 = bitMask1 or 0x80000
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // The mask goes first, followed by the values in descriptor order. For example, input
        // holding sessionId, members, isPinned and createTime gives 0x1 or 0x40 or 0x200 or
        // 0x20000 = 0x20241. The other sixteen values stay null.
        ChatSessionDetailRsp(
            bitMask1,
            sessionId,
            chatType,
            sessionName,
            topic,
            status,
            memberCount,
            members,
            sessionComment,
            isActive,
            isPinned,
            pinnedTime,
            firstInspirationReply,
            likabilityScore,
            likabilityInfo,
            presetId,
            lastMsgId,
            lastMsgSendTime,
            createTime,
            isInStarDream,
            shortChatBackgroundImageUrl,
            null
        )
    }

    /**
     * The descriptor passed to write$Self is the one built above, so the element indices written
     * match the indices deserialize expects.
     */
    override fun serialize(encoder: Encoder, value: ChatSessionDetailRsp): Unit = encoder.encodeStructure(descriptor) {
        ChatSessionDetailRsp.`write$Self`(value, this, descriptor)
    }
}
