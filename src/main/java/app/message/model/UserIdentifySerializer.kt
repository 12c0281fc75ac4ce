/*
 * Reads and writes UserIdentify as a structure of four optional elements: id, name, gender and
 * desc. The descriptor fixes their order, and childSerializers, deserialize and serialize all
 * address them by the same indices 0 to 3, so a new field must go at the same position in all four
 * places. Decoding starts from a default UserIdentify and overwrites only the elements present in
 * the input. Encoding compares each value with a default instance to decide which elements it can
 * skip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.UserIdentify
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object UserIdentifySerializer : GeneratedSerializer<UserIdentify> {
    /**
     * Indices are positional: id is 0, name 1, gender 2 and desc 3. isOptional lets the input
     * leave any of them out.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calnonia.yuliyuli.data.message.model.UserIdentify") {
        element<Long>("id", isOptional = true)
        element<String>("name", isOptional = true)
        element<Int>("gender", isOptional = true)
        element<String?>("desc", isOptional = true)
    }

    /**
     * Holds one serializer per element, in descriptor order; desc needs the nullable wrapper to
     * match its String? type.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        String.serializer(),
        Int.serializer(),
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): UserIdentify {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Elements missing from the input keep the class defaults
        val defaults = UserIdentify()
        var id = defaults.id
        var name = defaults.name
        var gender = defaults.gender
        var desc = defaults.desc
        var property = true
        // Loops until the decoder reports DECODE_DONE. A repeated key overwrites the earlier
        // value, and any index outside 0 to 3 aborts with UnknownFieldException.
        while (property) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                0 -> id = compositeDecoder.decodeLongElement(descriptor, 0)
                1 -> name = compositeDecoder.decodeStringElement(descriptor, 1)
                2 -> gender = compositeDecoder.decodeIntElement(descriptor, 2)
                // Passing the current desc as the previous value still lets an explicit null in
                // the input replace the default with null.
                3 -> desc = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), desc)
                CompositeDecoder.DECODE_DONE -> property = false
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the format can consume and check the end of the
        // object.
        compositeDecoder.endStructure(descriptor)
        return UserIdentify(id, name, gender, desc)
    }

    override fun serialize(encoder: Encoder, value: UserIdentify) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Optional elements equal to their defaults are written only when the format asks for defaults
        val defaults = UserIdentify()
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.id != defaults.id) {
            compositeEncoder.encodeLongElement(descriptor, 0, value.id)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.name != defaults.name) {
            compositeEncoder.encodeStringElement(descriptor, 1, value.name)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.gender != defaults.gender) {
            compositeEncoder.encodeIntElement(descriptor, 2, value.gender)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.desc != defaults.desc) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.desc)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
