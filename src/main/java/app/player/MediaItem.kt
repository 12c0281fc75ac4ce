/*
 * Describes one playable entry and its display metadata. A duration of -1 means unknown.
 */
package app.player

import com.calnonia.yuliyuli.utils.media.MediaType

data class MediaItem(
    val url: String,
    val title: String = "",
    val artist: String = "",
    val album: String = "",
    val artworkUrl: String = "",
    val duration: Long = -1L,
    val mediaType: MediaType,
    val extras: Map<String, Any> = emptyMap()
)
