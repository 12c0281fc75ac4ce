/*
 * Reads a member expiry value sent as either a JSON string or a millisecond number into one
 * nullable string, rendering numbers as yyyy-MM-dd dates, while encoding writes the string back as
 * is.
 */
package com.calnonia.yuliyuli.data.bean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * 会员到期时间：接口可能返回 JSON **数字（毫秒时间戳）** 或 JSON **字符串**，
 * 统一在反序列化时转成字符串。
 */
object MemberExpireTimeSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MemberExpireTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String? {
        // Decoding needs the raw JSON element, so any non-JSON format fails here with
        // IllegalStateException.
        val jd = decoder as? JsonDecoder
            ?: error("MemberExpireTimeSerializer requires JsonDecoder")
        val element = jd.decodeJsonElement()
        // Objects and arrays yield null; JSON null passes this check but then ends as null because
        // longOrNull finds no number.
        if (element !is JsonPrimitive) return null
        if (element.isString) {
            return element.content.trim().takeIf { it.isNotEmpty() }
        }
        return element.longOrNull?.let { formatExpireMillis(it) }
    }

    override fun serialize(encoder: Encoder, value: String?) {
        // Null is written as an empty string, which reading maps back to null.
        encoder.encodeString(value.orEmpty())
    }

    private fun formatExpireMillis(ms: Long): String? {
        if (ms <= 0L) return null
        return try {
            val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            fmt.format(Date(ms))
        } catch (_: Exception) {
            null
        }
    }
}
