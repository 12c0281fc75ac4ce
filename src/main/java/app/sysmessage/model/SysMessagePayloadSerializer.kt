/*
 * Hand-written kotlinx.serialization serializer that maps SysMessagePayload to and from a
 * structure of five optional nullable strings. The descriptor fixes the element order, and
 * deserialize and serialize both rely on indices 0 to 4 meaning title, subtitle, content,
 * link_text and link_url. Decoding collects values into locals as elements arrive, in whatever
 * order the input has, and builds the payload at the end. Encoding skips null fields unless the
 * encoder asks for defaults.
 */
package app.sysmessage.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * SysMessagePayload 的序列化器：五个字段均为可选的可空字符串，
 * 链接相关字段在 JSON 中使用 snake_case 名称（link_text / link_url）。
 */
object SysMessagePayloadSerializer : KSerializer<SysMessagePayload> {
    /**
     * The serial name is the literal string given here; it is not derived from the class or
     * package.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.calnonia.yuliyuli.data.sysmessage.model.SysMessagePayload"
    ) {
        // The position of each element line is its index in the when branches and encode calls
        // below, so reordering these lines without changing both would swap fields.
        element("title", String.serializer().nullable.descriptor, isOptional = true)
        element("subtitle", String.serializer().nullable.descriptor, isOptional = true)
        element("content", String.serializer().nullable.descriptor, isOptional = true)
        element("link_text", String.serializer().nullable.descriptor, isOptional = true)
        element("link_url", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): SysMessagePayload {
        val composite = decoder.beginStructure(descriptor)
        // Every local starts as null, so an empty object {} decodes to a payload with all five
        // fields null.
        var title: String? = null
        var subtitle: String? = null
        var content: String? = null
        var linkText: String? = null
        var linkUrl: String? = null

        // decodeElementIndex yields the index of the next element present in the input until
        // DECODE_DONE. If a key is repeated, the later value overwrites the earlier one.
        var i = composite.decodeElementIndex(descriptor)
        while (i != CompositeDecoder.DECODE_DONE) {
            when (i) {
                0 -> title = composite.decodeNullableSerializableElement(descriptor, i, String.serializer().nullable, title)
                1 -> subtitle = composite.decodeNullableSerializableElement(descriptor, i, String.serializer().nullable, subtitle)
                2 -> content = composite.decodeNullableSerializableElement(descriptor, i, String.serializer().nullable, content)
                3 -> linkText = composite.decodeNullableSerializableElement(descriptor, i, String.serializer().nullable, linkText)
                4 -> linkUrl = composite.decodeNullableSerializableElement(descriptor, i, String.serializer().nullable, linkUrl)
                else -> throw UnknownFieldException(i)
            }
            i = composite.decodeElementIndex(descriptor)
        }
        // endStructure must run after the loop so the decoder can close the object it opened in
        // beginStructure.
        composite.endStructure(descriptor)

        return SysMessagePayload(
            title = title,
            subtitle = subtitle,
            content = content,
            linkText = linkText,
            linkUrl = linkUrl
        )
    }

    override fun serialize(encoder: Encoder, value: SysMessagePayload) {
        val composite = encoder.beginStructure(descriptor)
        // For a payload with only title set, the default Json output is just the title key. With
        // encodeDefaults on, shouldEncodeElementDefault returns true, so all five keys are
        // written, nulls included.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.title != null)
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.title)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.subtitle != null)
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.subtitle)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.content != null)
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.content)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.linkText != null)
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.linkText)
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.linkUrl != null)
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.linkUrl)
        composite.endStructure(descriptor)
    }
}
