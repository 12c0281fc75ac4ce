/*
 * Converts ChatToastPush values to and from a serialization format through a four-element
 * descriptor. deserialize reads sessionId, toastType, content and createTime by index into locals
 * and records each one in an Int mask. It passes that mask, the values and a trailing null to the
 * constructor. serialize delegates field writing to the model class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.calnonia.yuliyuli.pubsub.model.bean.ChatToastPush
import kotlinx.serialization.UnknownFieldException
import ph.KSerializer
import app.serialization.SerialDescriptor
import serialization.Decoder
import serialization.Encoder
import th.GeneratedSerializer
import th.LongSerializer
import th.PluginGeneratedSerialDescriptor
import th.StringSerializer

public object ChatToastPushSerializer : GeneratedSerializer<ChatToastPush> {

    /**
     * Indices: sessionId 0, toastType 1, content 2, createTime 3. All four elements are optional
     * but non-nullable.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.calnonia.yuliyuli.pubsub.model.bean.ChatToastPush",
            generatedSerializer = this,
            elementsCount = 4
        ).apply {
            addElement("sessionId", isOptional = true)
            addElement("toastType", isOptional = true)
            addElement("content", isOptional = true)
            addElement("createTime", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,   // sessionId
        StringSerializer,   // toastType
        StringSerializer,   // content
        LongSerializer      // createTime
    )

    /**
     * An empty input never enters a branch, so the mask stays 0 and the constructor receives "",
     * "", "" and 0L. A full input gives a mask of 0b1111 (15).
     */
    override fun deserialize(decoder: Decoder): ChatToastPush {
        val descriptor = this.descriptor
        return with(decoder.beginStructure(descriptor)) {
            // 初始化变量
            var seenBitmask1 = 0
            var sessionId: String = ""
            var toastType: String = ""
            var content: String = ""
            var createTime: Long = 0L

            // 循环读取
            while (true) {
                // -1 ends reading; any index above 3 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    // Each branch ORs in 1 shl index, and a repeated key overwrites the earlier
                    // value.
                    0 -> { sessionId   = decodeStringElement(descriptor, 0); seenBitmask1 = seenBitmask1 or 0b1 }
                    1 -> { toastType   = decodeStringElement(descriptor, 1); seenBitmask1 = seenBitmask1 or 0b10 }
                    2 -> { content     = decodeStringElement(descriptor, 2); seenBitmask1 = seenBitmask1 or 0b100 }
                    3 -> { createTime  = decodeLongElement(descriptor, 3); seenBitmask1 = seenBitmask1 or 0b1000 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Must follow the loop so the composite is closed before the object is built.
            endStructure(descriptor)
            // 返回构造对象
            ChatToastPush(
                seenBitmask1,
                sessionId,
                toastType,
                content,
                createTime,
                null
            )
        }
    }

    /**
     * Opens the structure, lets the model class's static write method emit the fields, then closes
     * the structure with the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: ChatToastPush) {
        val descriptor = this.descriptor
        encoder.beginStructure(descriptor).apply {
            ChatToastPush.`write$Self$app_release`(value, this, descriptor)
        }.endStructure(descriptor)
    }
}
