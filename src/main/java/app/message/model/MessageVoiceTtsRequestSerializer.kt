/*
 * Converts a voice text-to-speech request between its encoded form and MessageVoiceTtsRequest.
 * sessionId and msgId are declared non-optional and read as a plain String and Long. language and
 * languageCode are optional and nullable. deserialize sets one mask bit per element read and
 * passes the mask to the model constructor. serialize delegates to the model's write$Self.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.MessageVoiceTtsRequest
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/** Serializer for [MessageVoiceTtsRequest]; sessionId and msgId are required. */
object MessageVoiceTtsRequestSerializer : GeneratedSerializer<MessageVoiceTtsRequest> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.MessageVoiceTtsRequest", this, 4).apply {
            // The false flags mark sessionId and msgId as required in the descriptor. Their bits,
            // 0x1 and 0x2, are what show whether they were read.
            addElement("sessionId", false)
            addElement("msgId", false)
            addElement("language", true)
            addElement("languageCode", true)
        }

    /**
     * The first two entries have no nullable wrapper, matching the primitive decodes used for them
     * below.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            LongSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): MessageVoiceTtsRequest = decoder.decodeStructure(descriptor) {
        // one bit per element read from the input
        var bitMask1 = 0
        var sessionId: String? = null
        // msgId starts at 0L. If the key is absent, 0 reaches the constructor with bit 0x2 clear,
        // which separates it from a real 0 read from the input.
        var msgId: Long = 0L
        var language: String? = null
        var languageCode: String? = null
        var index = 0
        while (index != CompositeDecoder.DECODE_DONE) {
            index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    index = CompositeDecoder.DECODE_DONE
                }

                0 -> {
                    // Read with decodeStringElement, which returns a non-null String with no
                    // previous value, so a repeated key overwrites the earlier one.
                    sessionId = decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x1
                }

                1 -> {
                    // Read with decodeLongElement, a primitive Long read that replaces any earlier
                    // value.
                    msgId = decodeLongElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x2
                }

                2 -> {
                    language = decodeNullableSerializableElement(descriptor, index, StringSerializer, language)
                    bitMask1 = bitMask1 or 0x4
                }

                3 -> {
                    languageCode = decodeNullableSerializableElement(descriptor, index, StringSerializer, languageCode)
                    bitMask1 = bitMask1 or 0x8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // For example, input with sessionId, msgId and languageCode gives 0x1 or 0x2 or 0x8 = 0xB,
        // and language stays null.
        MessageVoiceTtsRequest(
            bitMask1,
            sessionId,
            msgId,
            language,
            languageCode,
            null
        )
    }

    /**
     * write$Self receives this descriptor, so the required and optional elements are written at
     * the same indices that deserialize reads.
     */
    override fun serialize(encoder: Encoder, value: MessageVoiceTtsRequest): Unit = encoder.encodeStructure(descriptor) {
        MessageVoiceTtsRequest.`write$Self`(value, this, descriptor)
    }
}
