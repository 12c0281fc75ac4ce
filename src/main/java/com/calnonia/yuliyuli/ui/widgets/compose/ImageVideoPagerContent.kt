/*
 * Renders one page of a mixed image and video pager, chosen by the type of the item at the given
 * index. The object holds the pager's current page, the item list, a dismiss callback and a map of
 * per-page zoom flags, and a caller invokes it inside a PagerScope for each page index. Image
 * items and inactive video pages both go through GalleryZoomableImagePage with a toggle bound to
 * that page's entry in the shared map. Only the current video page mounts an auto-playing player.
 */
package com.calnonia.yuliyuli.ui.widgets.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.calnonia.yuliyuli.ui.widgets.media.VideoPlayer

class ImageVideoPagerContent(
    private val pageIndex: Int,
    private val items: List<ImageGalleryPreviewBase>,
    private val onClick: () -> Unit,
    private val zoomStates: SnapshotStateMap<Int, Boolean>
) {
    @Composable
    operator fun PagerScope.invoke(
        index: Int
    ) {
        // Comparing the stored current page with this index decides whether a video plays or shows
        // a still, and is passed to image pages as isActive.
        val isCurrentPage = pageIndex == index
        when (val item = items[index]) {
            is ImageItem -> {
                // Keyed on index, so each page keeps one toggle across recompositions and gets a
                // new one if this slot is reused for another index.
                val zoomState = remember(index) {
                    SelectionStateToggle(
                        zoomStates,
                        index,
                        0
                    )
                }
                GalleryZoomableImagePage(
                    pageIndex = index,
                    imageUrl = item.url,
                    previewImageUrl = item.previewUrl,
                    isActive = isCurrentPage,
                    onDismiss = onClick,
                    onBlocksPagerScroll = zoomState
                )
            }

            is VideoItem -> {
                // Only the current page mounts a player, so leaving a video page removes its
                // player from composition.
                if (isCurrentPage) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        VideoPlayer(
                            url = item.videoUrl,
                            modifier = Modifier.fillMaxSize(),
                            useController = true,
                            autoPlay = true,
                        )
                    }
                } else {
                    // Inactive video pages show their poster, or the video itself when no poster is set
                    val previewCover = item.posterUrl?.trim().orEmpty().ifBlank { item.videoUrl }
                    val zoomState = remember(index) {
                        SelectionStateToggle(
                            zoomStates,
                            index,
                            2
                        )
                    }
                    GalleryZoomableImagePage(
                        pageIndex = index,
                        imageUrl = previewCover,
                        previewImageUrl = null,
                        isActive = isCurrentPage,
                        onDismiss = onClick,
                        onBlocksPagerScroll = zoomState
                    )
                }
            }
        }
    }
}
