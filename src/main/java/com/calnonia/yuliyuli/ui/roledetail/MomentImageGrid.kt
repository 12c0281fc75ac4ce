/*
 * Shows a post's media as a grid of square thumbnails, up to nine of them, and opens a full-screen
 * gallery at the tile that was tapped. Each resource item is first turned into a slot: a thumbnail
 * URL plus an optional video URL. The same visible slots drive both the grid tiles and the list of
 * gallery items, so a tile's index is also its gallery page. Tapping a tile writes its index into
 * shared state and raises the open flag, and the gallery clears that flag when it is dismissed.
 */
package com.calnonia.yuliyuli.ui.roledetail

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.data.roledetail.model.FeedResourceItem
import com.calnonia.yuliyuli.ui.widgets.compose.ImageItem
import com.calnonia.yuliyuli.ui.widgets.compose.ImageVideoGalleryFullScreenPreview
import com.calnonia.yuliyuli.ui.widgets.compose.VideoItem
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage

@Composable
fun MomentImageGrid(
    resourceUrls: List<FeedResourceItem>,
    modifier: Modifier = Modifier,
    spacing: Dp = 8.dp,
) {
    // Slots are rebuilt only when the list changes. An item with no usable URL returns null and is
    // dropped, so there can be fewer slots than resources.
    val displaySlots = remember(resourceUrls) {
        resourceUrls.mapNotNull { item ->
            val type = item.type.trim().lowercase()
            // A blank or whitespace-only URL becomes null here, so it never counts as a usable
            // location.
            val locator = item.url.trim().takeIf { it.isNotBlank() }
            val coverLocator = item.posterUrl?.trim()?.takeIf { it.isNotBlank() }
            // Videos prefer the poster as thumbnail; unknown types fall back to the poster.
            when (type) {
                "video" -> {
                    // The poster wins as the thumbnail, and the video URL itself is the fallback.
                    // A video that has only a poster still gets a slot, but its videoUrl is null,
                    // so it shows as a plain image with no play overlay.
                    val location = coverLocator ?: locator
                    if (location != null) MomentGridSlot(displayUrl = location, videoUrl = locator)
                    else null
                }

                "image" -> locator?.let { MomentGridSlot(displayUrl = it, videoUrl = null) }
                else -> (locator ?: coverLocator)?.let { MomentGridSlot(displayUrl = it, videoUrl = null) }
            }
        }
    }
    // When no slot survives, nothing is drawn, not even the top padding.
    if (displaySlots.isEmpty()) return
    // For example, 4 slots give 2 columns, laid out as two rows of 2, while 5 slots give 3
    // columns, laid out as rows of 3 and 2.
    val columnCount = if (displaySlots.size <= 4) 2 else 3
    // Slots past the ninth are left out of both the grid and the gallery.
    val visibleSlots = displaySlots.take(minOf(displaySlots.size, 9))
    val rows = visibleSlots.chunked(columnCount)
    val previewItems = remember(visibleSlots) {
        visibleSlots.map { slot ->
            val videoUrl = slot.videoUrl?.takeIf { it.isNotBlank() }
            if (videoUrl != null) {
                // posterUrl is null when the thumbnail is the video URL itself, which means the
                // item had no separate poster.
                VideoItem(videoUrl = videoUrl, posterUrl = slot.displayUrl.takeIf { it != videoUrl })
            } else {
                ImageItem(url = slot.displayUrl, null)
            }
        }
    }
    // Both pieces of state are keyed on resourceUrls, so a new list closes the gallery and resets
    // the start page to 0.
    val previewOpen = remember(resourceUrls) { mutableStateOf(false) }
    val previewStartIndex = remember(resourceUrls) { mutableIntStateOf(0) }
    if (previewOpen.value) {
        // The stored index is clamped into the current range. lastIndex is at least 0 here,
        // because an empty list returned earlier.
        val clampedStart = previewStartIndex.intValue.coerceIn(0, visibleSlots.lastIndex)
        ImageVideoGalleryFullScreenPreview(
            items = previewItems,
            initialPage = clampedStart,
            onDismiss = { previewOpen.value = false },
        )
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = spacing),
        verticalArrangement = Arrangement.spacedBy(GridSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        rows.forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(GridSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // absoluteIndex matches the slot's position in previewItems. For example, with 7
                // slots in 3 columns, row 2, column 0 gives 2*3+0 = 6, the seventh item.
                rowItems.forEachIndexed { colIndex, slot ->
                    val absoluteIndex = rowIndex * columnCount + colIndex
                    // Each tile keeps one click lambda across recompositions, and it changes only
                    // if its index or the state holders change.
                    val openPreview = remember(previewStartIndex, absoluteIndex, previewOpen) {
                        {
                            previewStartIndex.intValue = absoluteIndex
                            previewOpen.value = true
                        }
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(CornerRadius))
                            .clickable(onClick = openPreview),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        CoilCacheAsyncImage(
                            imageUrl = slot.displayUrl,
                            modifier = Modifier.fillMaxSize(),
                            { state ->
                                Log.d("MomentImageGrid", "item $absoluteIndex (${slot.displayUrl}): $state")
                            },
                            scale = ContentScale.Crop,
                            contentDescription = null,
                        )
                        // The play overlay appears only on slots that have a non-blank video URL.
                        if (!slot.videoUrl.isNullOrBlank()) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(OverlayBoxSize)
                                    .background(
                                        color = ScrimColor,
                                        shape = CircleShape,
                                    ),
                                contentAlignment = Alignment.Center,
                            ) {
                                Image(
                                    painter = painterResource(DrawableRes.video_play),
                                    contentDescription = null,
                                    modifier = Modifier.size(PlayIconSize),
                                )
                            }
                        }
                    }
                }
                // The last, shorter row is padded with weighted spacers so its tiles keep the same
                // width as full rows. For example, 5 slots in 3 columns need one spacer.
                repeat(columnCount - rowItems.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * These values are shared by every grid and set its tile rounding, the gaps between tiles, and the
 * size and dimming of the video overlay.
 */
val CornerRadius = 8.dp
val GridSpacing = 4.dp
val OverlayBoxSize = 32.dp
val PlayIconSize = 15.dp
val ScrimColor = Color(0xFF000000).copy(alpha = 0.6f)
