/*
 * Shows a role's album as a two-column grid of media thumbnails, with a top bar, an empty-state
 * placeholder, and a full-screen gallery that opens when a cell is tapped. RoleAlbumScreen reads
 * items, hasMore and isLoadingMore from RoleAlbumState. It reports user actions only through
 * onIntent: Back from the top bar, and LoadMore when the grid nears its end. The tapped index and
 * the gallery visibility are local remembered state, so the gallery opens at the tapped item and
 * closes through its own onDismiss. Cells and the gallery both treat resourceType 2 as video and
 * anything else as image, and they fall back between previewUrl and mediaUrl when one is blank.
 */
package com.calnonia.yuliyuli.ui.roledetail.album

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.widgets.compose.ImageItem
import com.calnonia.yuliyuli.ui.widgets.compose.ImageVideoGalleryFullScreenPreview
import com.calnonia.yuliyuli.ui.widgets.compose.VideoItem
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import click.ClickThrottleMode
import click.ThrottledClickAction
import icons.videoPlayIcon
import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Fills the whole screen behind the top bar and grid; the system bar paddings are applied after
 * it, so it also shows under the bars.
 */
val backgroundColor = Color(0xFF000000)

/**
 * Radius used to clip every grid cell.
 */
val cornerRadius = 10.dp

@Composable
fun RoleAlbumScreen(
    state: RoleAlbumState,
    onIntent: (RoleAlbumAction) -> Unit,
) {
    val items = state.items
    // Held with remember rather than rememberSaveable, so the open gallery and the selected index
    // survive recomposition but reset on configuration change.
    val fullImagePreviewVisible = remember { mutableStateOf(false) }
    // Index of the last tapped cell; it starts at 0 and is clamped when the gallery opens, because
    // the list may have shrunk since the tap.
    val selectedIndex = remember { mutableIntStateOf(0) }
    val gridState = rememberLazyGridState()

    // Request the next page once the grid is scrolled close to its end.
    LaunchedEffect(gridState, state.hasMore, state.isLoadingMore) {
        snapshotFlow {
            val layoutInfo = gridState.layoutInfo
            val total = layoutInfo.totalItemsCount
            // With no visible items the index defaults to 0; the total > 0 check keeps an empty
            // grid from counting as near the bottom.
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // With 20 items, a last visible index of 17 gives 17 >= 17, which is true; an index of
            // 16 is false. So this becomes true once any of the last three items is on screen.
            total > 0 && lastVisible >= total - 3
        }
            .distinctUntilChanged()
            .collect { nearBottom ->
                if (nearBottom) {
                    onIntent(RoleAlbumAction.LoadMore)
                }
            }
    }

    // The gallery is composed ahead of the Box but only while flagged and only when items exist;
    // if items become empty, it disappears while the flag stays true.
    if (fullImagePreviewVisible.value && items.isNotEmpty()) {
        // Rebuilt only when the items list changes, keeping the gallery's pages in the same order
        // as the grid's indices.
        val gallery = remember(items) {
            items.map { m ->
                if (m.resourceType == 2) {
                    // A video plays mediaUrl and uses previewUrl as its cover, passing null
                    // instead of a blank string.
                    VideoItem(m.mediaUrl, m.previewUrl.ifBlank { null })
                } else {
                    // An image shows mediaUrl and falls back to previewUrl when mediaUrl is blank.
                    ImageItem(m.mediaUrl.ifBlank { m.previewUrl }, null)
                }
            }
        }
        // If index 5 was tapped and the list has since shrunk to 3 items, coerceIn(0, 2) opens
        // page 2; lastIndex is at least 0 here because items is not empty.
        ImageVideoGalleryFullScreenPreview(
            items = gallery,
            initialPage = selectedIndex.intValue.coerceIn(0, items.lastIndex),
            onDismiss = { fullImagePreviewVisible.value = false },
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            RoleAlbumTopBar(
                title = stringResource(StringResources.role_album_title),
                onBack = { onIntent(RoleAlbumAction.Back) },
            )
            // When the list is empty the grid is not composed, so gridState reports no items and
            // the load-more check stays false.
            if (items.isEmpty()) {
                RoleAlbumEmptyState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 32.dp),
                )
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The index passed here is the item's position in state.items, which is the
                    // same position the gallery list uses.
                    itemsIndexed(items = state.items) { index, item ->
                        RoleAlbumGridCell(
                            item = item,
                            onClick = {
                                selectedIndex.intValue = index
                                fullImagePreviewVisible.value = true
                            },
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun RoleAlbumTopBar(
    title: String,
    onBack: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        val backPainter = painterResource(DrawableRes.common_ic_toolbar_back)
        val backDescription = stringResource(StringResources.toolbar_back)
        // Ripple-free back button that ignores repeated taps within 500 ms.
        val clickEnabled = remember { AtomicBoolean(true) }
        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = backPainter,
            contentDescription = backDescription,
            modifier = Modifier
                .size(36.dp)
                .align(Alignment.CenterStart)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ThrottledClickAction(
                        ClickThrottleMode.Default,
                        clickEnabled,
                        { onBack() },
                        clickScope,
                        500L,
                    ),
                ),
        )
        // Aligned to the Box centre rather than placed after the button, so the title stays
        // centred on screen whatever the button's width.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

@Composable
private fun RoleAlbumEmptyState(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so a weight or padding from the caller limits the area
    // that fillMaxSize then fills.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(DrawableRes.icon_photo_emtry),
            contentDescription = null,
            modifier = Modifier.size(width = 88.dp, height = 104.dp),
            contentScale = ContentScale.Fit,
        )
        // Leaves a 20 dp gap between the picture and the hint.
        Spacer(Modifier.height(12.dp + 8.dp))
        Text(
            text = stringResource(StringResources.role_album_empty_hint),
            color = ColorPalette.SwatchT,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }
}

@Composable
private fun RoleAlbumGridCell(
    item: RoleAlbumMediaUi,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The cover prefers the trimmed previewUrl and falls back to mediaUrl, which is the reverse of
    // the gallery's order for images. For example, a blank preview with mediaUrl "a" gives the
    // cover "a".
    val coverUrl = item.previewUrl.trim().ifBlank { item.mediaUrl.trim() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(9f / 16f)
            .clip(RoundedCornerShape(cornerRadius))
            .clickable(onClick = onClick)
            .background(Color(0xFF272A2A))
            ,
        contentAlignment = Alignment.TopStart,
    ) {
        // With no placeholder, the cell's background fill shows until the image loads.
        CoilCacheAsyncImage(
            imageUrl = coverUrl,
            modifier = Modifier.fillMaxSize(),
            scale = ContentScale.Crop,
            placeholder = null,
        )
        // Video cells get a centred play badge drawn over the cover.
        if (item.resourceType == 2) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            color = Color.Black.copy(alpha = 0.45f),
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = videoPlayIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * Composes the top bar and empty state directly, because RoleAlbumScreen needs a state object and
 * would also apply system bar padding.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun RoleAlbumScreenPreviewEmpty() {
    XinYuTheme(true) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            RoleAlbumTopBar(
                title = "相册",
                onBack = { },
            )
            // weight(1f) gives the placeholder all the height below the top bar.
            RoleAlbumEmptyState(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Both URLs are empty, so each cell gets a blank cover URL; only the second item, which has
 * resourceType 2, shows the play badge.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun RoleAlbumScreenPreviewGrid() {
    XinYuTheme(true) {
        RoleAlbumScreen(
            state = RoleAlbumState(
                items = listOf(
                    RoleAlbumMediaUi(
                        stableKey = "1",
                        mediaUrl = "",
                        previewUrl = "",
                        resourceType = 1,
                    ),
                    RoleAlbumMediaUi(
                        stableKey = "2",
                        mediaUrl = "",
                        previewUrl = "",
                        resourceType = 2,
                    ),
                ),
            ),
            onIntent = {},
        )
    }
}
