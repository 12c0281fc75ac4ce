/*
 * Converts UnifiedSessionItemVO, a fifteen-element record, in both directions through a
 * GeneratedSerializer. All fifteen elements are optional in the descriptor. Only four of them
 * (tabId, sessionId, characterStatus and pushTime) are decoded as nullable; the other eleven are
 * read as primitives or plain strings. Element index n sets mask bit 1 shl n, so the mask runs
 * from 0x1 to 0x4000. The mask and all fifteen values go to the constructor, and serialize
 * delegates to `write$Self$app_release`.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.UnifiedSessionItemVO
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object UnifiedSessionItemVOSerializer : GeneratedSerializer<UnifiedSessionItemVO> {
    override val descriptor: SerialDescriptor

    init {
        val plugin = PluginGeneratedSerialDescriptor(
            "com.calnonia.yuliyuli.pubsub.model.correspond.UnifiedSessionItemVO",
            UnifiedSessionItemVOSerializer,
            15
        )
        // The order of these calls defines indices 0 to 14, and childSerializers, the when
        // branches and the bit values all follow it. Inserting an element in the middle means
        // shifting every later index and bit.
        plugin.addElement("tabId", true)
        plugin.addElement("chatType", true)
        plugin.addElement("sessionId", true)
        plugin.addElement("targetId", true)
        plugin.addElement("title", true)
        plugin.addElement("avatarUrl", true)
        plugin.addElement("lastMsgPreview", true)
        plugin.addElement("lastMsgTime", true)
        plugin.addElement("unreadCount", true)
        plugin.addElement("isPinned", true)
        plugin.addElement("characterStatus", true)
        plugin.addElement("isInStarDream", true)
        plugin.addElement("visible", true)
        plugin.addElement("pushTime", true)
        plugin.addElement("createTime", true)
        descriptor = plugin
    }

    /**
     * Entry n must describe element n. For example, index 10 (characterStatus) is a nullable Int,
     * while index 8 (unreadCount) is a plain Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            LongSerializer.nullable,
            IntSerializer,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            LongSerializer,
            IntSerializer,
            BooleanSerializer,
            IntSerializer.nullable,
            BooleanSerializer,
            BooleanSerializer,
            LongSerializer.nullable,
            LongSerializer
        )
    }

    override fun deserialize(decoder: Decoder): UnifiedSessionItemVO {
        val serialDescriptor = descriptor
        val inputStream = decoder.beginStructure(serialDescriptor)

        // Bitmask of the elements present in the input
        var seenFields = 0
        // Starting values for absent elements: null for the four nullable elements and the four
        // plain strings, and 0, 0L or false for the seven numeric and boolean elements.
        var tabId: Long? = null
        var chatType = 0
        var sessionId: String? = null
        // targetId, title, avatarUrl and lastMsgPreview are held as String? so that absence can be
        // carried as null. When present, each is read with decodeStringElement, which yields a
        // non-null string.
        var targetId: String? = null
        var title: String? = null
        var avatarUrl: String? = null
        var lastMsgPreview: String? = null
        var lastMsgTime = 0L
        var unreadCount = 0
        var isPinned = false
        var characterStatus: Int? = null
        var isInStarDream = false
        var visible = false
        var pushTime: Long? = null
        var createTime = 0L

        var continueLoop = true
        while (continueLoop) {
            val index = inputStream.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> continueLoop = false
                0 -> {
                    // tabId may arrive as an explicit null. In that case bit 1 is still set and
                    // tabId stays null, which differs from an absent tabId only in the mask.
                    tabId = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 0, LongSerializer, tabId
                    )
                    seenFields = seenFields or 1
                }
                1 -> {
                    chatType = inputStream.decodeIntElement(serialDescriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    sessionId = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 2, StringSerializer, sessionId
                    )
                    seenFields = seenFields or 4
                }
                3 -> {
                    // Bit values double with each index: index 3 sets 8, and index 4 below sets
                    // 0x10.
                    targetId = inputStream.decodeStringElement(serialDescriptor, 3)
                    seenFields = seenFields or 8
                }
                4 -> {
                    title = inputStream.decodeStringElement(serialDescriptor, 4)
                    seenFields = seenFields or 0x10
                }
                5 -> {
                    avatarUrl = inputStream.decodeStringElement(serialDescriptor, 5)
                    seenFields = seenFields or 0x20
                }
                6 -> {
                    lastMsgPreview = inputStream.decodeStringElement(serialDescriptor, 6)
                    seenFields = seenFields or 0x40
                }
                7 -> {
                    lastMsgTime = inputStream.decodeLongElement(serialDescriptor, 7)
                    seenFields = seenFields or 0x80
                }
                8 -> {
                    unreadCount = inputStream.decodeIntElement(serialDescriptor, 8)
                    // Index 8 sets 1 shl 8, which is 0x100 (256).
                    seenFields = seenFields or 0x100
                }
                9 -> {
                    isPinned = inputStream.decodeBooleanElement(serialDescriptor, 9)
                    seenFields = seenFields or 0x200
                }
                10 -> {
                    // characterStatus is nullable like tabId: an explicit null sets 0x400 and
                    // leaves the value null.
                    characterStatus = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 10, IntSerializer, characterStatus
                    )
                    seenFields = seenFields or 0x400
                }
                11 -> {
                    isInStarDream = inputStream.decodeBooleanElement(serialDescriptor, 11)
                    seenFields = seenFields or 0x800
                }
                12 -> {
                    visible = inputStream.decodeBooleanElement(serialDescriptor, 12)
                    seenFields = seenFields or 0x1000
                }
                13 -> {
                    pushTime = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 13, LongSerializer, pushTime
                    )
                    seenFields = seenFields or 0x2000
                }
                14 -> {
                    createTime = inputStream.decodeLongElement(serialDescriptor, 14)
                    // Index 14 sets the highest bit. Input with all fifteen elements gives mask
                    // 0x7FFF. Input with only sessionId, title and lastMsgTime gives 4 or 0x10 or
                    // 0x80, which is 0x94.
                    seenFields = seenFields or 0x4000
                }
                else -> throw UnknownFieldException(index)
            }
        }

        inputStream.endStructure(serialDescriptor)
        // Arguments follow the mask in element order, so this list must change whenever the
        // descriptor does. The trailing argument is always null.
        return UnifiedSessionItemVO(
            seenFields,
            tabId,
            chatType,
            sessionId,
            targetId,
            title,
            avatarUrl,
            lastMsgPreview,
            lastMsgTime,
            unreadCount,
            isPinned,
            characterStatus,
            isInStarDream,
            visible,
            pushTime,
            createTime,
            null
        )
    }

    override fun serialize(encoder: Encoder, value: UnifiedSessionItemVO) {
        val serialDescriptor = descriptor
        val outputStream = encoder.beginStructure(serialDescriptor)
        // The call must come after beginStructure and before endStructure, so the format sees one
        // complete structure.
        UnifiedSessionItemVO.`write$Self$app_release`(value, outputStream, serialDescriptor)
        outputStream.endStructure(serialDescriptor)
    }
}
