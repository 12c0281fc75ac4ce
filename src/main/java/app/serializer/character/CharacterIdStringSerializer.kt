/*
 * Decodes a character id from JSON text or a JSON number into a String, and always encodes it as a
 * JSON string.
 */
package app.serializer.character

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

object CharacterIdStringSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CharacterIdString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        // Decoders other than JSON decoders fall back to plain decodeString.
        val jsonElement = (decoder as? JsonDecoder)?.decodeJsonElement() ?: return decoder.decodeString()
        // JSON objects and arrays decode to an empty string instead of failing.
        return when (jsonElement) {
            is JsonPrimitive -> {
                if (jsonElement.isString) {
                    jsonElement.content
                } else {
                    // Numeric ids are turned into their decimal text
                    val longValue = jsonElement.longOrNull
                    // For example 42 becomes "42". A non-integer such as 1.5 keeps its raw content
                    // "1.5", and JSON null comes out as the text "null".
                    if (longValue != null) {
                        jsonElement.longOrNull!!.toString()
                    } else {
                        jsonElement.content
                    }
                }
            }
            else -> ""
        }
    }

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
