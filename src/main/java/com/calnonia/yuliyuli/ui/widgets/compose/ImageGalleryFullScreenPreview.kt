/*
 * Shows images, and pages of other gallery item types, full screen in a dialog with a horizontal
 * pager, a position counter and pinch zoom on image pages. ImageGalleryFullScreenPreview pairs
 * each URL with its preview URL by index and hands the items to
 * ImageVideoGalleryFullScreenPreview. That function clamps the start page, builds the pager and
 * passes a map of zoomed pages into the page content. While the current page is marked zoomed,
 * swiping between pages is off. GalleryZoomableImagePage keeps scale and offset per page, resets
 * them when the page stops being active, and reports its zoom through onBlocksPagerScroll.
 */
package com.calnonia.yuliyuli.ui.widgets.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources

/**
 * The dialog body and the top bar both use this near-black colour, so the bar shows no seam above
 * the pager.
 */
private val backgroundColor = Color(0xFF0F0F0F)

@Composable
fun ImageGalleryFullScreenPreview(
    imageUrls: List<String>,
    /** 与 [imageUrls] 下标对齐的预览图 */
    previewImageUrls: List<String> = emptyList(),
    initialPage: Int,
    onDismiss: () -> Unit,
) {
    // Preview URLs are matched by index. With three URLs and one preview, items 1 and 2 get a null
    // previewUrl, and any extra previews are ignored.
    val items =
        imageUrls.mapIndexed { index, url ->
            ImageItem(
                url = url,
                previewUrl = previewImageUrls.getOrNull(index),
            )
        }
    ImageVideoGalleryFullScreenPreview(
        items = items,
        initialPage = initialPage,
        onDismiss = onDismiss,
    )
}

@Composable
fun ImageVideoGalleryFullScreenPreview(
    items: List<ImageGalleryPreviewBase>,
    initialPage: Int,
    onDismiss: () -> Unit,
) {
    // An empty list shows nothing. It also has to return here, because lastIndex would be -1 and
    // coerceIn(0, -1) throws.
    if (items.isEmpty()) {
        return
    }
    // With three items, initialPage 7 opens page 2 and initialPage -1 opens page 0.
    val startPage = initialPage.coerceIn(0, items.lastIndex)
    val pagerState = rememberPagerState(initialPage = startPage) { items.size }
    // Maps a page index to whether that page is zoomed. The map survives recomposition and is
    // passed into the pager content, and a missing entry counts as not zoomed.
    val zoomedPages = remember { mutableStateMapOf<Int, Boolean>() }
    val currentPage = pagerState.currentPage
    // 当前页处于放大状态时禁止左右翻页
    val userScrollEnabled = zoomedPages[currentPage] != true

    // usePlatformDefaultWidth = false lets the dialog fill the screen width, and
    // decorFitsSystemWindows = false lets content draw under the system bars, which is why the top
    // bar adds statusBarsPadding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
        ) {
            // The counter is 1-based, so page 0 of 5 shows "1/5".
            ImageGalleryTopBar(
                current = currentPage + 1,
                total = items.size,
                onClose = onDismiss,
            )

            HorizontalPager(
                state = pagerState,
                userScrollEnabled = userScrollEnabled,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                // Images zoom; the current video page plays, other video pages show their poster.
                with(ImageVideoPagerContent(currentPage, items, onDismiss, zoomedPages)) { invoke(page) }
            }
        }
    }
}

@Composable
private fun ImageGalleryTopBar(
    modifier: Modifier = Modifier,
    current: Int,
    total: Int,
    onClose: () -> Unit,
) {
    Column(
        modifier = modifier
            .background(backgroundColor)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(DrawableRes.common_ic_toolbar_back),
                contentDescription = stringResource(StringResources.toolbar_back),
                modifier = Modifier
                    .size(36.dp)
                    .clickable { onClose() },
            )
            // The weighted box takes all space left between the 36dp back icon and the 36dp spacer
            // at the end, so the counter sits centred on the whole row.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "$current/$total",
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            Spacer(modifier = Modifier.size(36.dp))
        }
    }
}

@Composable
fun GalleryZoomableImagePage(
    pageIndex: Int,
    imageUrl: String,
    previewImageUrl: String?,
    isActive: Boolean,
    onDismiss: () -> Unit,
    onBlocksPagerScroll: (Boolean) -> Unit,
) {
    // 当前页缩放与平移状态
    val scaleState = remember(pageIndex) { mutableFloatStateOf(1f) }
    val offsetState = remember(pageIndex) { mutableStateOf(Offset.Zero) }
    var scale by scaleState
    var offset by offsetState

    // Gives the child content a State that always holds the latest scale value.
    val latestScale = rememberUpdatedState(scale)

    // 仅在离开当前页时重置
    LaunchedEffect(isActive) {
        if (!isActive) {
            scale = 1f
            offset = Offset.Zero
            onBlocksPagerScroll(false)
        }
    }

    // Zoom multiplies, so pinches of 1.5 and then 1.2 give a scale of 1.8. Pan adds to the offset,
    // and rotation is ignored.
    val transformableState = rememberTransformableState { zoomChange, panChange, _ ->
        scale *= zoomChange
        offset += panChange
    }
    // A scale of 1.005 still counts as not zoomed, so it does not lock the pager.
    val isZoomed = scale > 1.01f
    // Only the active page reports, so an off-screen page cannot change whether the current page
    // may be swiped.
    LaunchedEffect(isZoomed, isActive) {
        if (isActive) {
            onBlocksPagerScroll(isZoomed)
        }
    }

    // graphicsLayer applies scale and translation at draw time without new layout. canPan holds
    // only above scale 1, so drags on an unzoomed image are left for the pager.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
                translationX = offset.x
                translationY = offset.y
            }
            .transformable(transformableState, canPan = { scale > 1f }),
        contentAlignment = Alignment.Center,
    ) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Passes the mutable scale and offset states along with latestScale, so the content
            // reads and changes the same zoom as this page.
            GalleryZoomableImageContent(
                pageIndex = pageIndex,
                zoomState = latestScale,
                offsetState = scaleState,
                panState = offsetState,
                onClick = onDismiss,
                imageUrl = imageUrl,
                placeholderUrl = previewImageUrl,
            )
        }
    }
}
