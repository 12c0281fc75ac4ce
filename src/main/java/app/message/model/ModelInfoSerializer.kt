/*
 * Converts model information between its encoded form and ModelInfo, using two optional elements:
 * an Int id and a String name. Both are read with primitive decode calls and not through nullable
 * serializers. deserialize tracks which of the two arrived in a two-bit mask and passes it to the
 * ModelInfo constructor. serialize delegates to the model's write$Self.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.ModelInfo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/** Serializer for [ModelInfo]; every element is optional. */
object ModelInfoSerializer : GeneratedSerializer<ModelInfo> {

    /**
     * Both elements are optional, so either key may be missing from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.ModelInfo", this, 2).apply {
            addElement("llmId", true)
            addElement("llmName", true)
        }

    /**
     * Neither entry is wrapped with nullable, matching the primitive decodeIntElement and
     * decodeStringElement calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            IntSerializer,
            StringSerializer
        )

    override fun deserialize(decoder: Decoder): ModelInfo = decoder.decodeStructure(descriptor) {
        // one bit per element read from the input
        var bitMask1 = 0
        // llmId starts at 0. If the key is absent, 0 reaches the constructor with bit 0x1 clear,
        // so the mask separates it from a 0 that was read.
        var llmId = 0
        var llmName: String? = null
        var index = 0
        while (index != CompositeDecoder.DECODE_DONE) {
            index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    index = CompositeDecoder.DECODE_DONE
                }

                0 -> {
                    llmId = decodeIntElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x1
                }

                1 -> {
                    // decodeStringElement returns a non-null String, though the local is typed
                    // String? so that an absent key leaves it null.
                    llmName = decodeStringElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // For example, input with only llmName gives mask 0x2, llmId 0 and the read name. An empty
        // object gives mask 0, 0 and null.
        ModelInfo(
            bitMask1,
            llmId,
            llmName,
            null
        )
    }

    /**
     * encodeStructure frames the output, and write$Self emits llmId and llmName against this
     * descriptor.
     */
    override fun serialize(encoder: Encoder, value: ModelInfo): Unit = encoder.encodeStructure(descriptor) {
        ModelInfo.`write$Self`(value, this, descriptor)
    }
}
