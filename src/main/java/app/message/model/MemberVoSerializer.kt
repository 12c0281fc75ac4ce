/*
 * Converts a member entry between its encoded form and MemberVO. The descriptor lists seven
 * optional elements, and childSerializers gives a nullable serializer at each matching position.
 * deserialize walks the indices the decoder returns, stores each value, and sets bit i for element
 * i. It then builds MemberVO from the mask and the seven values in descriptor order. serialize
 * hands the writing to MemberVO's write$Self inside one structure, so reading and writing both
 * rely on the same descriptor indices.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/** Serializer for [MemberVO]; every element is optional. */
object MemberVoSerializer : GeneratedSerializer<MemberVO> {

    /**
     * Seven elements use bits 0x1 through 0x40, so an input with every key present gives a mask of
     * 0x7F.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.MemberVO", this, 7).apply {
            addElement("characterId", true)
            addElement("characterName", true)
            addElement("avatarUrl", true)
            addElement("status", true)
            addElement("digitalLevel", true)
            addElement("majorLevel", true)
            addElement("majorLevelName", true)
        }

    /**
     * status is a String here, while ChatSessionDetailRsp reads its own status as an Int. Each
     * serializer follows its own descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            LongSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable
        )

    /**
     * An empty object returns DECODE_DONE at once, which gives mask 0 and all seven values null.
     */
    override fun deserialize(decoder: Decoder): MemberVO = decoder.decodeStructure(descriptor) {
        // one bit per element read from the input
        var bitMask1 = 0
        var characterId: Long? = null
        var characterName: String? = null
        var avatarUrl: String? = null
        var status: String? = null
        var digitalLevel: Int? = null
        var majorLevel: Int? = null
        var majorLevelName: String? = null
        var index = 0
        while (index != CompositeDecoder.DECODE_DONE) {
            index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    index = CompositeDecoder.DECODE_DONE
                }

                0 -> {
                    // The characterId held so far is passed as the previous value, so a repeated
                    // key gives the decoder the earlier value.
                    characterId = decodeNullableSerializableElement(descriptor, index, LongSerializer, characterId)
                    bitMask1 = bitMask1 or 0x1
                }

                1 -> {
                    characterName = decodeNullableSerializableElement(descriptor, index, StringSerializer, characterName)
                    bitMask1 = bitMask1 or 0x2
                }

                2 -> {
                    avatarUrl = decodeNullableSerializableElement(descriptor, index, StringSerializer, avatarUrl)
                    bitMask1 = bitMask1 or 0x4
                }

                3 -> {
                    status = decodeNullableSerializableElement(descriptor, index, StringSerializer, status)
                    bitMask1 = bitMask1 or 0x8
                }

                4 -> {
                    digitalLevel = decodeNullableSerializableElement(descriptor, index, IntSerializer, digitalLevel)
                    bitMask1 = bitMask1 or 0x10
                }

                5 -> {
                    majorLevel = decodeNullableSerializableElement(descriptor, index, IntSerializer, majorLevel)
                    bitMask1 = bitMask1 or 0x20
                }

                6 -> {
                    // majorLevelName is index 6, the last one, and sets bit 0x40. Any index above
                    // 6 reaches the else branch and throws UnknownFieldException.
                    majorLevelName = decodeNullableSerializableElement(descriptor, index, StringSerializer, majorLevelName)
                    bitMask1 = bitMask1 or 0x40
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // For example, input with characterId and majorLevel gives 0x1 or 0x20 = 0x21, and the
        // other five values stay null.
        MemberVO(
            bitMask1,
            characterId,
            characterName,
            avatarUrl,
            status,
            digitalLevel,
            majorLevel,
            majorLevelName,
            null
        )
    }

    /**
     * The element writes are framed by encodeStructure and driven by this descriptor, so indices
     * match deserialize.
     */
    override fun serialize(encoder: Encoder, value: MemberVO): Unit = encoder.encodeStructure(descriptor) {
        MemberVO.`write$Self`(value, this, descriptor)
    }
}
