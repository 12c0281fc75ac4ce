/*
 * Lets kotlinx.serialization read fields whose JSON type varies. Each deserializer uses the plain
 * decoder call when the format isn't JSON; with JSON it decodes the raw element and converts it,
 * the numeric ones through flexibleLongOrNull, which reads a primitive's trimmed text as a Long,
 * or as a Double cut to a Long. Writing always emits the declared type, so a value read from "12"
 * is written back as 12.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/*
 * Serializers for fields the backend sends either as numbers or as strings (like FlexibleBooleanSerializer).
 */

private fun JsonElement.flexibleLongOrNull(): Long? =
    (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content?.trim()?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() }

/** A string field that may arrive as a number or boolean: its text is kept. */
object FlexibleStringSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FlexibleString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        val treeDecoder = decoder as? JsonDecoder ?: return decoder.decodeString()
        val element = treeDecoder.decodeJsonElement()
        // Strings, numbers and booleans keep their JSON text, so 123 becomes "123" and true
        // becomes "true"; null, objects and arrays become an empty string instead of failing.
        return if (element is JsonPrimitive && element !is JsonNull) element.content else ""
    }

    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}

/** A Long field that may arrive as a number or a numeric string; anything else reads as 0. */
object FlexibleLongSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FlexibleLong", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Long {
        val treeDecoder = decoder as? JsonDecoder ?: return decoder.decodeLong()
        // Examples: "3.9" and 3.9 read as 3 and " 7 " as 7, while "abc", null, arrays and objects
        // give 0; a numeric string past Long's range goes through Double and saturates at
        // Long.MAX_VALUE.
        return treeDecoder.decodeJsonElement().flexibleLongOrNull() ?: 0L
    }

    override fun serialize(encoder: Encoder, value: Long) = encoder.encodeLong(value)
}

/** Like [FlexibleLongSerializer], but null, blank or non-numeric values read as null. */
object FlexibleNullableLongSerializer : KSerializer<Long?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FlexibleNullableLong", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Long? {
        val treeDecoder = decoder as? JsonDecoder ?: return decoder.decodeLong()
        // No default here: "", "x" and null give null, while "42" gives 42.
        return treeDecoder.decodeJsonElement().flexibleLongOrNull()
    }

    override fun serialize(encoder: Encoder, value: Long?) {
        // Writes JSON null for null, keeping absence distinct from 0.
        if (value == null) encoder.encodeNull() else encoder.encodeLong(value)
    }
}

/** An Int field that may arrive as a number or a numeric string; null, blank or non-numeric values read as null. */
object FlexibleNullableIntSerializer : KSerializer<Int?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FlexibleNullableInt", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Int? {
        val treeDecoder = decoder as? JsonDecoder ?: return decoder.decodeInt()
        // toInt keeps only the low 32 bits, so "4294967297" reads as 1.
        return treeDecoder.decodeJsonElement().flexibleLongOrNull()?.toInt()
    }

    override fun serialize(encoder: Encoder, value: Int?) {
        if (value == null) encoder.encodeNull() else encoder.encodeInt(value)
    }
}

/** A list of ids whose items may be numbers or numeric strings; items that are neither are skipped. */
object FlexibleLongListSerializer : KSerializer<List<Long>> {
    /**
     * Serves the non-JSON path, the descriptor and all writing, so the schema is a plain list of
     * Long.
     */
    private val delegate = ListSerializer(Long.serializer())

    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun deserialize(decoder: Decoder): List<Long> {
        val treeDecoder = decoder as? JsonDecoder ?: return delegate.deserialize(decoder)
        val element = treeDecoder.decodeJsonElement()
        // A non-array element, such as null or a lone number, gives an empty list, and ["1", 2,
        // "x"] gives [1, 2].
        return (element as? JsonArray)?.mapNotNull { it.flexibleLongOrNull() } ?: emptyList()
    }

    override fun serialize(encoder: Encoder, value: List<Long>) = delegate.serialize(encoder, value)
}
