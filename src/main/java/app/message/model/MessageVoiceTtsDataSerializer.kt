/*
 * Converts voice text-to-speech result data between its encoded form and MessageVoiceTtsData. All
 * four elements are marked optional, but audioUrl alone uses a serializer without nullable and is
 * read with decodeStringElement. The other three accept null. deserialize records each element
 * read as a bit of a mask before building the model. serialize delegates to the model's
 * write$Self.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.MessageVoiceTtsData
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/** Serializer for [MessageVoiceTtsData]; every element is optional. */
object MessageVoiceTtsDataSerializer : GeneratedSerializer<MessageVoiceTtsData> {

    /**
     * Optional elements may be left out of the input. Their bits then stay clear and their locals
     * keep their starting null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.MessageVoiceTtsData", this, 4).apply {
            addElement("audioUrl", true)
            addElement("cacheHit", true)
            addElement("contentType", true)
            addElement("byteSize", true)
        }

    /**
     * audioUrl uses plain StringSerializer, so a null value for it is not accepted through this
     * entry. The remaining three entries are nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): MessageVoiceTtsData = decoder.decodeStructure(descriptor) {
        // one bit per element read from the input
        var bitMask1 = 0
        // audioUrl is typed String? so an input without the key still reaches the constructor, as
        // null with bit 0x1 clear.
        var audioUrl: String? = null
        var cacheHit: Boolean? = null
        var contentType: String? = null
        var byteSize: Long? = null
        var index = 0
        while (index != CompositeDecoder.DECODE_DONE) {
            index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    index = CompositeDecoder.DECODE_DONE
                }

                0 -> {
                    // decodeStringElement returns a non-null String and takes no previous value,
                    // so a repeated key overwrites.
                    audioUrl = decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x1
                }

                1 -> {
                    cacheHit = decodeNullableSerializableElement(descriptor, index, BooleanSerializer, cacheHit)
                    bitMask1 = bitMask1 or 0x2
                }

                2 -> {
                    contentType = decodeNullableSerializableElement(descriptor, index, StringSerializer, contentType)
                    bitMask1 = bitMask1 or 0x4
                }

                3 -> {
                    byteSize = decodeNullableSerializableElement(descriptor, index, LongSerializer, byteSize)
                    bitMask1 = bitMask1 or 0x8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // For example, input with audioUrl and byteSize gives 0x1 or 0x8 = 0x9, and cacheHit and
        // contentType stay null.
        MessageVoiceTtsData(
            bitMask1,
            audioUrl,
            cacheHit,
            contentType,
            byteSize,
            null
        )
    }

    /**
     * encodeStructure frames the output, and write$Self writes against this descriptor.
     */
    override fun serialize(encoder: Encoder, value: MessageVoiceTtsData): Unit = encoder.encodeStructure(descriptor) {
        MessageVoiceTtsData.`write$Self`(value, this, descriptor)
    }
}
