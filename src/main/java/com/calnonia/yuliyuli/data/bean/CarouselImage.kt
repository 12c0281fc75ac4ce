/*
 * Serializable carousel entry that requires an image URL; the link and title may be absent.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class CarouselImage(
    val imageUrl: String,
    val linkUrl: String? = null,
    val title: String? = null
)
