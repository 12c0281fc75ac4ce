/*
 * Converts ChatMessage to and from kotlinx.serialization formats as a 51-element structure in
 * which every element is optional. The descriptor gives each property name a fixed index from 0 to
 * 50, and childSerializers gives one serializer per index in the same order. deserialize loops
 * over whatever indexes the decoder reports, keeps each value in a local and sets that index's bit
 * in one of two Int masks. The masks and all values then go to ChatMessage's constructor in index
 * order, while serialize wraps ChatMessage's own write routine in beginStructure and endStructure.
 * Adding or moving an element means changing the descriptor, childSerializers, the when branch,
 * the mask bit and the constructor argument together.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.calnonia.yuliyuli.data.bean.FlexibleBooleanSerializer
import com.calnonia.yuliyuli.data.bean.FlexibleLongSerializer
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ChatMessageSerializer : GeneratedSerializer<ChatMessage> {
    /**
     * Every element passes true as isOptional, so a format may leave any of them out. The 51 given
     * to the constructor must equal the number of addElement calls, and each element's position
     * here is the index used in childSerializers and deserialize; "sessionId" is the seventh call,
     * for example, so it is index 6.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage", this, 51).apply {
        addElement("requestId", true)
        addElement("msgId", true)
        addElement("strMsgId", true)
        addElement("localMsgId", true)
        addElement("userId", true)
        addElement("characterId", true)
        addElement("sessionId", true)
        addElement("content", true)
        addElement("sendTime", true)
        addElement("createTime", true)
        addElement("isRead", true)
        addElement("readAt", true)
        addElement("upvote", true)
        addElement("respond", true)
        addElement("msgType", true)
        addElement("msgSubtype", true)
        addElement("direct", true)
        addElement("senderType", true)
        addElement("senderId", true)
        addElement("senderName", true)
        addElement("relationId", true)
        addElement("status", true)
        addElement("sourceType", true)
        addElement("isStreaming", true)
        addElement("isExistMessageChunk", true)
        addElement("quoteMsgId", true)
        addElement("quoteMsgType", true)
        addElement("quoteMsgSubtype", true)
        addElement("quoteSnapshot", true)
        addElement("quoteSender", true)
        addElement("isQuoteDeleted", true)
        addElement("mentionCharacterIds", true)
        addElement("aiBatchId", true)
        addElement("aiBatchIndex", true)
        addElement("aiBatchTotal", true)
        addElement("batchId", true)
        addElement("batchIndex", true)
        addElement("batchTotal", true)
        addElement("isSummarized", true)
        addElement("extraType", true)
        addElement("delayBeforeDisplay", true)
        addElement("failReason", true)
        addElement("totalMsgCount", true)
        addElement("replyCharacterIds", true)
        addElement("dislikeReason", true)
        addElement("dynamicId", true)
        addElement("strReqMsgId", true)
        addElement("strLocalMsgId", true)
        addElement("localStatus", true)
        addElement("showAiUpvote", true)
        addElement("endConfirmRequired", true)
    }

    /**
     * Returns the serializers in element-index order. Nullable elements get the .nullable wrapper
     * here, while deserialize passes the bare serializer to decodeNullableSerializableElement,
     * which deals with a null in the input itself.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entries 31 and 43 of ChatMessage.`$childSerializers` are used below, for
        // mentionCharacterIds and replyCharacterIds, each at the same index it has in that array.
        val typeParamsList = ChatMessage.`$childSerializers`
        return arrayOf(
            Long.serializer(),
            Long.serializer(),
            String.serializer().nullable,
            FlexibleLongSerializer,
            Long.serializer(),
            Long.serializer(),
            String.serializer(),
            String.serializer(),
            Long.serializer(),
            Long.serializer().nullable,
            FlexibleBooleanSerializer,
            Long.serializer().nullable,
            FlexibleBooleanSerializer,
            FlexibleBooleanSerializer,
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Long.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            AppLogHolder,
            Int.serializer(),
            Int.serializer(),
            FlexibleBooleanSerializer,
            Long.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            FlexibleBooleanSerializer.nullable,
            typeParamsList[31].nullable,
            Long.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Long.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            FlexibleBooleanSerializer.nullable,
            Int.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            typeParamsList[43].nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            GuideCharacterEvent,
            FlexibleBooleanSerializer,
            FlexibleBooleanSerializer
        )
    }

    /**
     * Reads elements in whatever order decodeElementIndex reports them, so input keys need not
     * follow index order. A key that appears twice is decoded again: the later value replaces the
     * earlier one, nullable decodes receive the earlier value as previousValue, and the mask bit
     * is simply set again.
     */
    override fun deserialize(decoder: Decoder): ChatMessage {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        // Fetched once per call so that the list elements at 31 and 43 decode with the same
        // serializers that childSerializers reports.
        val typeParamsList = ChatMessage.`$childSerializers`
        // seen1 标记字段 0..31 是否出现，seen2 标记字段 32..50
        var seen1 = 0
        var seen2 = 0
        // These starting values reach the constructor only for fields absent from the input, and
        // such fields keep a 0 bit in seen1 or seen2. The constructor therefore gets both the
        // value and the mask showing that it was missing.
        var requestId: Long = 0L
        var msgId: Long = 0L
        var strMsgId: String? = null
        var localMsgId: Long = 0
        var userId: Long = 0L
        var characterId: Long = 0L
        var sessionId: String? = null
        var content: String? = null
        var sendTime: Long = 0L
        var createTime: Long? = null
        var isRead: Boolean = false
        var readAt: Long? = null
        var upvote: Boolean = false
        var respond: Boolean = false
        var msgType: Int = 0
        var msgSubtype: Int = 0
        var direct: Int = 0
        var senderType: Int = 0
        var senderId: Long? = null
        var senderName: String? = null
        var relationId: Long? = null
        var status: MessageStatus? = null
        var sourceType: Int = 0
        var isStreaming: Int = 0
        var isExistMessageChunk: Boolean = false
        var quoteMsgId: Long? = null
        var quoteMsgType: Int? = null
        var quoteMsgSubtype: Int? = null
        var quoteSnapshot: String? = null
        var quoteSender: String? = null
        var isQuoteDeleted: Boolean? = null
        var mentionCharacterIds: List<Long>? = null
        var aiBatchId: Long? = null
        var aiBatchIndex: Int? = null
        var aiBatchTotal: Int? = null
        var batchId: Long? = null
        var batchIndex: Int? = null
        var batchTotal: Int? = null
        var isSummarized: Boolean? = null
        var extraType: Int? = null
        var delayBeforeDisplay: Long? = null
        var failReason: String? = null
        var totalMsgCount: Int? = null
        var replyCharacterIds: List<Int>? = null
        var dislikeReason: String? = null
        var dynamicId: String? = null
        var strReqMsgId: String? = null
        var strLocalMsgId: String? = null
        var localStatus: ChatLongClickAction? = null
        var showAiUpvote: Boolean = false
        var endConfirmRequired: Boolean = false
        // Each pass of the loop decodes exactly one element, until the decoder reports that none
        // are left.
        var loop = true
        while (loop) {
            // -1 (CompositeDecoder.DECODE_DONE) ends the loop; any index outside 0..50 throws
            // UnknownFieldException with that index.
            val idx = dec.decodeElementIndex(descriptor)
            when (idx) {
                -1 -> loop = false
                0 -> {
                    requestId = dec.decodeLongElement(descriptor, 0)
                    seen1 = seen1 or 0b1
                }
                1 -> {
                    msgId = dec.decodeLongElement(descriptor, 1)
                    seen1 = seen1 or 0b10
                }
                2 -> {
                    // Bit n of seen1 stands for element n, so index 2 sets 0b100 = 4.
                    strMsgId = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), strMsgId)
                    seen1 = seen1 or 0b100
                }
                3 -> {
                    // The decoded value is cast to Number and converted with toLong(), so any
                    // numeric result from FlexibleLongSerializer ends up as a Long; an Int 7, for
                    // example, becomes 7L. A result that is not a Number fails the cast with
                    // ClassCastException.
                    localMsgId = (dec.decodeSerializableElement(descriptor, 3, FlexibleLongSerializer, localMsgId) as Number).toLong()
                    seen1 = seen1 or 0b1000
                }
                4 -> {
                    userId = dec.decodeLongElement(descriptor, 4)
                    seen1 = seen1 or 0b10000
                }
                5 -> {
                    characterId = dec.decodeLongElement(descriptor, 5)
                    seen1 = seen1 or 0b100000
                }
                6 -> {
                    // sessionId and content are read as non-null strings, but their locals start
                    // as null, so they reach the constructor as null only when the key is absent.
                    sessionId = dec.decodeStringElement(descriptor, 6)
                    seen1 = seen1 or 0b1000000
                }
                7 -> {
                    content = dec.decodeStringElement(descriptor, 7)
                    seen1 = seen1 or 0b10000000
                }
                8 -> {
                    sendTime = dec.decodeLongElement(descriptor, 8)
                    seen1 = seen1 or 0b100000000
                }
                9 -> {
                    // A nullable element such as createTime can be absent, leaving null with bit 9
                    // clear, or present as an explicit null, giving null with bit 9 set; only the
                    // mask tells the two cases apart.
                    createTime = dec.decodeNullableSerializableElement(descriptor, 9, Long.serializer(), createTime)
                    seen1 = seen1 or 0b1000000000
                }
                10 -> {
                    // Boolean elements go through FlexibleBooleanSerializer instead of
                    // decodeBooleanElement, matching index 10 of childSerializers, and the current
                    // value is passed as previousValue.
                    isRead = dec.decodeSerializableElement(descriptor, 10, FlexibleBooleanSerializer, isRead)
                    seen1 = seen1 or 0b10000000000
                }
                11 -> {
                    readAt = dec.decodeNullableSerializableElement(descriptor, 11, Long.serializer(), readAt)
                    seen1 = seen1 or 0b100000000000
                }
                12 -> {
                    upvote = dec.decodeSerializableElement(descriptor, 12, FlexibleBooleanSerializer, upvote)
                    seen1 = seen1 or 0b1000000000000
                }
                13 -> {
                    respond = dec.decodeSerializableElement(descriptor, 13, FlexibleBooleanSerializer, respond)
                    seen1 = seen1 or 0b10000000000000
                }
                14 -> {
                    // Int elements use decodeIntElement directly, matching Int.serializer() at the
                    // same index of childSerializers.
                    msgType = dec.decodeIntElement(descriptor, 14)
                    seen1 = seen1 or 0b100000000000000
                }
                15 -> {
                    msgSubtype = dec.decodeIntElement(descriptor, 15)
                    seen1 = seen1 or 0b1000000000000000
                }
                16 -> {
                    direct = dec.decodeIntElement(descriptor, 16)
                    seen1 = seen1 or 0b10000000000000000
                }
                17 -> {
                    senderType = dec.decodeIntElement(descriptor, 17)
                    seen1 = seen1 or 0b100000000000000000
                }
                18 -> {
                    senderId = dec.decodeNullableSerializableElement(descriptor, 18, Long.serializer(), senderId)
                    seen1 = seen1 or 0b1000000000000000000
                }
                19 -> {
                    senderName = dec.decodeNullableSerializableElement(descriptor, 19, String.serializer(), senderName)
                    seen1 = seen1 or 0b10000000000000000000
                }
                20 -> {
                    relationId = dec.decodeNullableSerializableElement(descriptor, 20, Long.serializer(), relationId)
                    seen1 = seen1 or 0b100000000000000000000
                }
                21 -> {
                    // status uses AppLogHolder, the serializer at index 21 of childSerializers,
                    // with the current value, possibly null, as previousValue.
                    status = dec.decodeSerializableElement(descriptor, 21, AppLogHolder, status)
                    seen1 = seen1 or 0b1000000000000000000000
                }
                22 -> {
                    sourceType = dec.decodeIntElement(descriptor, 22)
                    seen1 = seen1 or 0b10000000000000000000000
                }
                23 -> {
                    // isStreaming is held as an Int and read with decodeIntElement, not through
                    // FlexibleBooleanSerializer.
                    isStreaming = dec.decodeIntElement(descriptor, 23)
                    seen1 = seen1 or 0b100000000000000000000000
                }
                24 -> {
                    isExistMessageChunk = dec.decodeSerializableElement(descriptor, 24, FlexibleBooleanSerializer, isExistMessageChunk)
                    seen1 = seen1 or 0b1000000000000000000000000
                }
                25 -> {
                    quoteMsgId = dec.decodeNullableSerializableElement(descriptor, 25, Long.serializer(), quoteMsgId)
                    seen1 = seen1 or 0b10000000000000000000000000
                }
                26 -> {
                    quoteMsgType = dec.decodeNullableSerializableElement(descriptor, 26, Int.serializer(), quoteMsgType)
                    seen1 = seen1 or 0b100000000000000000000000000
                }
                27 -> {
                    quoteMsgSubtype = dec.decodeNullableSerializableElement(descriptor, 27, Int.serializer(), quoteMsgSubtype)
                    seen1 = seen1 or 0b1000000000000000000000000000
                }
                28 -> {
                    quoteSnapshot = dec.decodeNullableSerializableElement(descriptor, 28, String.serializer(), quoteSnapshot)
                    seen1 = seen1 or 0b10000000000000000000000000000
                }
                29 -> {
                    quoteSender = dec.decodeNullableSerializableElement(descriptor, 29, String.serializer(), quoteSender)
                    seen1 = seen1 or 0b100000000000000000000000000000
                }
                30 -> {
                    // Pairs FlexibleBooleanSerializer with decodeNullableSerializableElement,
                    // which matches FlexibleBooleanSerializer.nullable at index 30 of
                    // childSerializers.
                    isQuoteDeleted = dec.decodeNullableSerializableElement(descriptor, 30, FlexibleBooleanSerializer, isQuoteDeleted)
                    seen1 = seen1 or 0b1000000000000000000000000000000
                }
                31 -> {
                    // Decodes with entry 31 of `$childSerializers`; the mask bit for this element
                    // is the highest bit of seen1.
                    mentionCharacterIds = dec.decodeNullableSerializableElement(descriptor, 31, typeParamsList[31], mentionCharacterIds)
                    // 2^31 does not fit in an Int, so this binary literal is a Long. toInt() keeps
                    // only the low 32 bits, which gives Int.MIN_VALUE (-2147483648), the sign bit
                    // and the last bit seen1 can hold.
                    seen1 = seen1 or 0b10000000000000000000000000000000.toInt()
                }
                32 -> {
                    aiBatchId = dec.decodeNullableSerializableElement(descriptor, 32, Long.serializer(), aiBatchId)
                    // From index 32 on, bits go into seen2 at position index - 32, so aiBatchId
                    // sets bit 0.
                    seen2 = seen2 or 0b1
                }
                33 -> {
                    aiBatchIndex = dec.decodeNullableSerializableElement(descriptor, 33, Int.serializer(), aiBatchIndex)
                    seen2 = seen2 or 0b10
                }
                34 -> {
                    aiBatchTotal = dec.decodeNullableSerializableElement(descriptor, 34, Int.serializer(), aiBatchTotal)
                    seen2 = seen2 or 0b100
                }
                35 -> {
                    batchId = dec.decodeNullableSerializableElement(descriptor, 35, Long.serializer(), batchId)
                    seen2 = seen2 or 0b1000
                }
                36 -> {
                    batchIndex = dec.decodeNullableSerializableElement(descriptor, 36, Int.serializer(), batchIndex)
                    seen2 = seen2 or 0b10000
                }
                37 -> {
                    batchTotal = dec.decodeNullableSerializableElement(descriptor, 37, Int.serializer(), batchTotal)
                    seen2 = seen2 or 0b100000
                }
                38 -> {
                    isSummarized = dec.decodeNullableSerializableElement(descriptor, 38, FlexibleBooleanSerializer, isSummarized)
                    seen2 = seen2 or 0b1000000
                }
                39 -> {
                    extraType = dec.decodeNullableSerializableElement(descriptor, 39, Int.serializer(), extraType)
                    seen2 = seen2 or 0b10000000
                }
                40 -> {
                    delayBeforeDisplay = dec.decodeNullableSerializableElement(descriptor, 40, Long.serializer(), delayBeforeDisplay)
                    // Example: delayBeforeDisplay is index 40, so it takes bit 40 - 32 = 8 and
                    // seen2 gains 0b100000000 = 256.
                    seen2 = seen2 or 0b100000000
                }
                41 -> {
                    failReason = dec.decodeNullableSerializableElement(descriptor, 41, String.serializer(), failReason)
                    seen2 = seen2 or 0b1000000000
                }
                42 -> {
                    totalMsgCount = dec.decodeNullableSerializableElement(descriptor, 42, Int.serializer(), totalMsgCount)
                    seen2 = seen2 or 0b10000000000
                }
                43 -> {
                    // Decodes with entry 43 of ChatMessage.`$childSerializers`, the same
                    // serializer listed at index 43 of childSerializers.
                    replyCharacterIds = dec.decodeNullableSerializableElement(descriptor, 43, typeParamsList[43], replyCharacterIds)
                    seen2 = seen2 or 0b100000000000
                }
                44 -> {
                    dislikeReason = dec.decodeNullableSerializableElement(descriptor, 44, String.serializer(), dislikeReason)
                    seen2 = seen2 or 0b1000000000000
                }
                45 -> {
                    dynamicId = dec.decodeNullableSerializableElement(descriptor, 45, String.serializer(), dynamicId)
                    seen2 = seen2 or 0b10000000000000
                }
                46 -> {
                    strReqMsgId = dec.decodeNullableSerializableElement(descriptor, 46, String.serializer(), strReqMsgId)
                    seen2 = seen2 or 0b100000000000000
                }
                47 -> {
                    strLocalMsgId = dec.decodeNullableSerializableElement(descriptor, 47, String.serializer(), strLocalMsgId)
                    seen2 = seen2 or 0b1000000000000000
                }
                48 -> {
                    // Index 48 is read with GuideCharacterEvent, the serializer listed at index 48
                    // of childSerializers, with the current local as previousValue.
                    localStatus = dec.decodeSerializableElement(descriptor, 48, GuideCharacterEvent, localStatus)
                    seen2 = seen2 or 0b10000000000000000
                }
                49 -> {
                    showAiUpvote = dec.decodeSerializableElement(descriptor, 49, FlexibleBooleanSerializer, showAiUpvote)
                    seen2 = seen2 or 0b100000000000000000
                }
                50 -> {
                    endConfirmRequired = dec.decodeSerializableElement(descriptor, 50, FlexibleBooleanSerializer, endConfirmRequired)
                    // endConfirmRequired is index 50 and takes bit 18 of seen2: 2^18 = 262144.
                    // When every element from 32 to 50 appears, seen2 is 2^19 - 1 = 524287.
                    seen2 = seen2 or 0b1000000000000000000
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        // Must come after DECODE_DONE so the decoder can close the structure that beginStructure
        // opened.
        dec.endStructure(descriptor)
        // The two masks come first, then the 51 values in element-index order. Swapping two
        // arguments of the same type here would still compile but would put values in the wrong
        // fields.
        return ChatMessage(
            seen1,
            seen2,
            requestId,
            msgId,
            strMsgId,
            localMsgId,
            userId,
            characterId,
            sessionId,
            content,
            sendTime,
            createTime,
            isRead,
            readAt,
            upvote,
            respond,
            msgType,
            msgSubtype,
            direct,
            senderType,
            senderId,
            senderName,
            relationId,
            status,
            sourceType,
            isStreaming,
            isExistMessageChunk,
            quoteMsgId,
            quoteMsgType,
            quoteMsgSubtype,
            quoteSnapshot,
            quoteSender,
            isQuoteDeleted,
            mentionCharacterIds,
            aiBatchId,
            aiBatchIndex,
            aiBatchTotal,
            batchId,
            batchIndex,
            batchTotal,
            isSummarized,
            extraType,
            delayBeforeDisplay,
            failReason,
            totalMsgCount,
            replyCharacterIds,
            dislikeReason,
            dynamicId,
            strReqMsgId,
            strLocalMsgId,
            localStatus,
            showAiUpvote,
            endConfirmRequired,
            null
        )
    }

    override fun serialize(encoder: Encoder, value: ChatMessage) {
        val enc: CompositeEncoder = encoder.beginStructure(descriptor)
        // Element writing is delegated to ChatMessage's `write$Self$app_release` with this same
        // descriptor, so the indexes it writes must match the ones declared above.
        ChatMessage.`write$Self$app_release`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }
}
