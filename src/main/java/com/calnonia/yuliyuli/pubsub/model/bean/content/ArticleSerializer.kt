/*
 * Hand-written kotlinx.serialization serializer for Article, built the way the compiler plugin
 * builds one; the file-level suppression lets it use the library's internal classes and Article's
 * generated members. The descriptor lists four optional elements. deserialize reads elements in
 * whatever order the decoder gives them, records which ones appeared in a bit mask, and hands the
 * mask and values to Article's constructor. serialize delegates the per-field writing to Article's
 * own generated method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.pubsub.model.bean.content

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ArticleSerializer : GeneratedSerializer<Article> {
    /**
     * Element indices 0 to 3 must stay in the same order as childSerializers and the when branches
     * in deserialize; the true flag marks each element optional, so input may omit any of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.content.Article", this, 4).apply {
        addElement("title", true)
        addElement("publishTime", true)
        addElement("content", true)
        addElement("link", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The link element may be null, so its serializer is wrapped to accept null.
        val childSerializer3 = ArticleLinkSerializer.nullable
        return arrayOf(
            StringSerializer,
            LongSerializer,
            StringSerializer,
            childSerializer3
        )
    }

    override fun deserialize(decoder: Decoder): Article {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // Bit mask of the elements present in the input
        var seen = 0
        var reading = true
        var title: String? = null
        var publishTime: Long = 0
        var content: String? = null
        var link: Article.ArticleLink? = null

        while (reading) {
            when (val index = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                // Each branch sets its own bit; input holding only title and link yields seen = 1
                // or 8 = 9.
                0 -> {
                    title = beginStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    publishTime = beginStructure.decodeLongElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    content = beginStructure.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // The current link is passed as the previous value for decoders that merge
                    // repeated elements.
                    link = beginStructure.decodeNullableSerializableElement(descriptor, 3, ArticleLinkSerializer, link)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        beginStructure.endStructure(descriptor)
        // The mask tells the constructor which fields arrived, so it can replace the placeholder
        // values of absent fields; the trailing null fills the constructor's last parameter.
        return Article(seen, title, publishTime, content, link, null)
    }

    override fun serialize(encoder: Encoder, value: Article) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        Article.`write$Self$app_release`(value, beginStructure, descriptor)
        beginStructure.endStructure(descriptor)
    }
}
