/*
 * Describes one gallery image by its URL and an optional preview URL.
 */
package com.calnonia.yuliyuli.ui.widgets.compose

data class ImageItem(
    val url: String,
    val previewUrl: String? = null
) : ImageGalleryPreviewBase() {
    override fun toString(): String = "Image(url=$url, previewUrl=$previewUrl)"
}
