/*
 * Defines the two kinds of item the Discover page can hold: an image card with text, or a carousel
 * of images. Code can read either kind's id through the shared abstract property.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Discover 页面的 Item 数据类型 Sealed Class
 */
@Serializable
@Keep
sealed class DiscoverItem {
    abstract val id: String

    /**
     * Besides id, only imageUrl and title are required; the other fields default to null or an
     * empty tag list.
     */
    data class ImageWithText(
        override val id: String,
        val imageUrl: String,
        val title: String,
        val subtitle: String? = null,
        val tags: List<String> = emptyList(),
        val authorName: String? = null,
        val chatCount: Int? = null,
        val rankTagUrl: String? = null,
    ) : DiscoverItem()

    data class Carousel(
        override val id: String,
        val images: List<CarouselImage>,
        val title: String? = null,
        val aspectRatio: Float = 5.913793f
    ) : DiscoverItem()
}
