/*
 * Describes one gallery video by its URL and an optional poster URL.
 */
package com.calnonia.yuliyuli.ui.widgets.compose

data class VideoItem(
    val videoUrl: String,
    val posterUrl: String? = null
) : ImageGalleryPreviewBase() {
    override fun toString(): String = "Video(videoUrl=$videoUrl, posterUrl=$posterUrl)"
}
