// Backend stand-in: JSON helpers, and Shapes, which gives each answer exactly the fields that the
// app's bean declares (stubs/backend/beans.json, written by gen-beans.py from the app's beans):
// fields the bean requires and the stand-in has no value for get a zero value, unknown keys go.
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import java.io.File

/** Any Kotlin value (maps, lists, numbers, strings, JSON) as JSON. */
fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map { j(it) })
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg p: Pair<String, Any?>): JsonObject = JsonObject(p.associate { it.first to j(it.second) })

val json = Json { ignoreUnknownKeys = true }

fun parse(text: String): JsonElement = if (text.isBlank()) JsonObject(emptyMap()) else json.parseToJsonElement(text)

private fun JsonObject.prim(k: String) = this[k] as? JsonPrimitive
fun JsonObject.s(k: String): String? = prim(k)?.contentOrNull
fun JsonObject.l(k: String): Long? = prim(k)?.let { it.longOrNull ?: it.doubleOrNull?.toLong() ?: it.contentOrNull?.toLongOrNull() }
fun JsonObject.i(k: String): Int? = l(k)?.toInt()
fun JsonObject.b(k: String): Boolean? = prim(k)?.booleanOrNull
fun JsonObject.longs(k: String): List<Long> =
    (this[k] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.let { p -> p.longOrNull ?: p.contentOrNull?.toLongOrNull() } } ?: emptyList()

class Shapes(file: File) {
    private class Field(val json: String, val type: String, val nullable: Boolean, val default: Boolean)

    private val beans: Map<String, List<Field>> =
        if (!file.isFile) emptyMap() else parse(file.readText()).jsonObject.filterKeys { !it.startsWith("_") }.mapValues { (_, v) ->
            v.jsonObject["fields"]!!.jsonArray.map {
                val f = it.jsonObject
                Field(f.s("json")!!, f.s("type")!!, f.b("nullable")!!, f.b("default")!!)
            }
        }

    fun fit(bean: String, v: JsonElement?): JsonElement {
        val fields = beans[bean]
        if (fields.isNullOrEmpty() || v !is JsonObject) return v ?: JsonNull
        val out = LinkedHashMap<String, JsonElement>()
        for (f in fields) {
            val value = v[f.json]
            when {
                value != null && value !is JsonNull -> out[f.json] = fitType(f.type, value)
                f.nullable && !f.default -> out[f.json] = JsonNull
                !f.nullable && !f.default -> out[f.json] = zero(f.type)
            }
        }
        return JsonObject(out)
    }

    private fun inner(type: String) = type.substringAfter('<').substringBeforeLast('>').trim().removeSuffix("?")

    private fun fitType(type: String, v: JsonElement): JsonElement {
        val base = type.substringBefore('<').trim()
        return when {
            base in LISTS && v is JsonArray -> JsonArray(v.map { if (it is JsonNull) it else fitType(inner(type), it) })
            base in beans -> fit(base, v)
            else -> v
        }
    }

    private fun zero(type: String): JsonElement {
        val base = type.substringBefore('<').trim()
        return when (base) {
            "String" -> JsonPrimitive("")
            "Int", "Long", "Short", "Byte", "Double", "Float" -> JsonPrimitive(0)
            "Boolean" -> JsonPrimitive(false)
            in LISTS -> JsonArray(emptyList())
            "Map", "MutableMap", "HashMap", "JsonObject" -> JsonObject(emptyMap())
            else -> if (beans[base].isNullOrEmpty() && base.endsWith("Status")) JsonPrimitive(0) else fit(base, JsonObject(emptyMap()))
        }
    }

    private companion object {
        val LISTS = setOf("List", "MutableList", "ArrayList", "Set")
    }
}
