/*
 * Converts CreateSessionRsp to and from a kotlinx.serialization format as a seven-element
 * structure: code, message, sessionId, characterId, presetId, isNewSession and createTime.
 * Encoding delegates field writing to the model's write$Self between beginStructure and
 * endStructure. Decoding collects elements in input order and marks each with its own bit, from 1
 * for code up to 0x40 for createTime. It then builds the model from that mask and the decoded
 * values. The descriptor, childSerializers and the decode branches share one index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.CreateSessionRsp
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

object CreateSessionRspSerializer : GeneratedSerializer<CreateSessionRsp> {
    
    /**
     * Only code and message are required. The other five elements are optional and may be absent
     * from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.CreateSessionRsp", this, 7).apply {
            addElement("code", false)
            addElement("message", false)
            addElement("sessionId", true)
            addElement("characterId", true)
            addElement("presetId", true)
            addElement("isNewSession", true)
            addElement("createTime", true)
        }

    override fun serialize(encoder: Encoder, value: CreateSessionRsp) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        CreateSessionRsp.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The slots follow element order. sessionId, characterId, presetId and createTime are
     * nullable, while code, message and isNewSession are not, which matches how deserialize reads
     * each index.
     */
    override fun childSerializers(): Array<out KSerializer<*>> {
        val stringSerializer = StringSerializer
        val nullableStringSerializer = stringSerializer.nullable
        val longSerializer = LongSerializer
        val nullableLongSerializer = longSerializer.nullable
        return arrayOf(IntSerializer, stringSerializer, nullableStringSerializer, nullableLongSerializer, nullableLongSerializer, BooleanSerializer, nullableLongSerializer)
    }

    override fun deserialize(decoder: Decoder): CreateSessionRsp {
        // Bit mask of the elements that were present in the input
        var seen = 0
        // These are placeholders until an element is decoded. For example, input with only code,
        // message and sessionId ends with seen = 1 or 2 or 4 = 7. The four missing optional
        // elements keep null or false, and their bits stay clear.
        var code = 0
        var message : String? = null
        var sessionId : String? = null
        var characterId : Long? = null
        var presetId : Long? = null
        var isNewSession : Boolean = false
        var createTime : Long? = null
        var flag = true
        val compositeDecoder = decoder.beginStructure(descriptor)
        while (flag) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                (-1) -> {
                    flag = false
                }
                0 -> {
                    code = compositeDecoder.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    message = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // Nullable elements take the base serializer, because
                    // decodeNullableSerializableElement handles an explicit null itself. It also
                    // receives the value held so far as previousValue.
                    sessionId = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, sessionId)
                    seen = seen or 4
                }
                3 -> {
                    characterId = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, LongSerializer, characterId)
                    seen = seen or 8
                }
                4 -> {
                    presetId = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, LongSerializer, presetId)
                    seen = seen or 0x10
                }
                5 -> {
                    // isNewSession is optional but not nullable, so it is read as a plain Boolean.
                    // It stays false when absent.
                    isNewSession = compositeDecoder.decodeBooleanElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    createTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, LongSerializer, createTime)
                    // 0x40 is the seventh bit, which belongs to index 6.
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return CreateSessionRsp(
            seen,
            code,
            message,
            sessionId,
            characterId,
            presetId,
            isNewSession,
            createTime,
            null,
        )
        
    }
}
