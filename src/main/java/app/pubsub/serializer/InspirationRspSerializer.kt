/*
 * Converts InspirationRsp to and from a kotlinx.serialization format as three elements: a required
 * Int code, a required String message, and an optional, nullable list of nullable strings called
 * inspirations. Encoding delegates to the model's write$Self. Decoding loops over element indices,
 * records a bit per element, and passes the mask and values to the model's constructor. The list
 * serializer comes from the model's own $childSerializers array at index 2, so that slot must keep
 * holding the inspirations serializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.InspirationRsp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object InspirationRspSerializer : GeneratedSerializer<InspirationRsp> {


    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.InspirationRsp", this, 3).apply {
            addElement("code", false)
            addElement("message", false)
            addElement("inspirations", true)
        }

    override fun serialize(encoder: Encoder, value: InspirationRsp) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        InspirationRsp.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The list slot is wrapped with nullable because inspirations may be null. Index 2 in
     * $childSerializers lines up with element index 2 here.
     */
    override fun childSerializers(): Array<out KSerializer<*>> {
        val stringSerializer = StringSerializer
        @Suppress("UNCHECKED_CAST")
        val nullableListSerializer = (InspirationRsp.`$childSerializers`[2] as KSerializer<List<String?>>).nullable
        return arrayOf(IntSerializer, stringSerializer, nullableListSerializer)
    }

    override fun deserialize(decoder: Decoder): InspirationRsp {
        // Bit mask of the elements that were present in the input
        var seen = 0
        // These are placeholders until an element is decoded. For example, input with code and
        // message but no inspirations gives seen = 1 or 2 = 3 and leaves the list null.
        var code = 0
        var message : String? = null
        var inspirations : List<String?>? = null
        var flag = true
        val compositeDecoder = decoder.beginStructure(descriptor)
        // The list serializer is fetched once before the loop. It is passed without the nullable
        // wrapper, since decodeNullableSerializableElement handles an explicit null itself.
        @Suppress("UNCHECKED_CAST")
        val listSerializer = InspirationRsp.`$childSerializers`[2] as KSerializer<List<String?>>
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
                    // The list decoded so far is passed as previousValue.
                    inspirations = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, listSerializer, inspirations)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return InspirationRsp(
            seen,
            code,
            message,
            inspirations,
            null,
        )
    }
}
