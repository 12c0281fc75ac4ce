/*
 * Decodes a boolean leniently from JSON by accepting real booleans, numbers and strings, and
 * yields false for anything it cannot read; encoding always writes a plain boolean.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

/** 兼容后端将布尔字段返回为 true/false 或 1/0 的序列化器。 */
object FlexibleBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FlexibleBoolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean {
        // Non-JSON decoders get no leniency and use their own boolean decoding.
        val treeDecoder = decoder as? JsonDecoder ?: return decoder.decodeBoolean()
        val element = treeDecoder.decodeJsonElement()

        // Quoted values are checked first, and only "true" or "1" count after trimming and
        // lowercasing, so " TRUE " is true while "yes" or "2" is false.
        if (element is JsonPrimitive && element.isString) {
            val normalized = element.content.trim().lowercase()
            return normalized == "true" || normalized == "1"
        }

        return when {
            // Objects, arrays and JSON null all end up false.
            element !is JsonPrimitive -> false
            element.booleanOrNull != null -> element.booleanOrNull!!
            // Any nonzero integer is true, so 2 or -1 count, while 1.5 has no long value and gives
            // false.
            element.longOrNull != null -> element.longOrNull!! != 0L
            else -> false
        }
    }
    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeBoolean(value)
}
