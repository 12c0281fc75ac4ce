/*
 * Encodes and decodes Article.ArticleLink as a two-element structure: url first, then text. The
 * descriptor fixes the element order, and childSerializers gives one String serializer for each
 * index. serialize hands the field writing to the class's write$Self. deserialize rebuilds the
 * object through a constructor that takes a bit mask of the elements that were read. The
 * suppression lets the file reach members that are not normally visible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.pubsub.model.bean.content

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * A [KSerializer] used to serialize/deserialize the nested [Article.ArticleLink] class.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object ArticleLinkSerializer : GeneratedSerializer<Article.ArticleLink> {
    /**
     * Both elements are added with optional set to false, so the descriptor marks url and text as
     * required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.calnonia.yuliyuli.pubsub.model.bean.content.Article.ArticleLink", this, 2
    ).apply {
        addElement("url", false)
        addElement("text", false)
    }

    /**
     * The order must match the descriptor: index 0 is url and index 1 is text.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: Article.ArticleLink) {
        val composite = encoder.beginStructure(descriptor)
        Article.ArticleLink.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    /**
     * Elements may arrive in any order, and each index read sets its own bit. So url alone yields
     * a mask of 0x1, and url with text yields 0x3.
     */
    override fun deserialize(decoder: Decoder): Article.ArticleLink {
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        val composite = decoder.beginStructure(descriptor)
        var doDecode = true

        while (doDecode) {
            // Any index other than 0, 1 or DECODE_DONE throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> doDecode = false

                0 -> {
                    local0 = composite.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }

                1 -> {
                    local1 = composite.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }

                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        return Article.ArticleLink(
            seen1 = bitMask0,
            url = local0,
            text = local1,
            serializationConstructorMarker = null,
        )
    }
}
