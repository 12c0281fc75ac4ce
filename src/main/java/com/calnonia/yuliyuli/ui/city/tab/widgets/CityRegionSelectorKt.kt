/*
 * Shows a region picker in which tapping across a thumbnail image changes a local selection, and a
 * separate button confirms that selection to the caller. The chosen id lives in local state seeded
 * from selectedRegionId, and the displayed thumbnail follows that state. Only the confirm button
 * calls onSelectedRegionIdChange, so taps alone never reach the caller.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.PlanetRegion
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheRegionSelectorThumbImage
import com.calnonia.yuliyuli.ui.widgets.view.SkewRow
import com.calnonia.yuliyuli.ui.widgets.view.SkewText
import app.ui.theme.AppFonts

/**
 * Region selector panel for the city page.
 *
 * @param regions All available planet regions.
 * @param selectedRegionId Currently selected region id.
 * @param onSelectedRegionIdChange Callback when region selection changes.
 * @param modifier Layout modifier.
 */
@Composable
fun CityRegionSelector(
    regions: List<PlanetRegion>,
    selectedRegionId: Long,
    onSelectedRegionIdChange: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on regions and selectedRegionId, so a new list or a new id from the caller discards
    // any unconfirmed tap. Seeding prefers the requested id, then the default region, then the
    // first region; an empty list yields 0L.
    var selectedId by remember(regions, selectedRegionId) {
        mutableStateOf(
            regions.firstOrNull { it.id == selectedRegionId }?.id
                ?: regions.firstOrNull { it.isDefault }?.id
                ?: regions.firstOrNull()?.id
                ?: 0L
        )
    }
    // Resolves the region object with the same fallback order as the seed, so it is null only when
    // regions is empty.
    val selected = remember(regions, selectedId) {
        regions.firstOrNull { it.id == selectedId }
            ?: regions.firstOrNull { it.isDefault }
            ?: regions.firstOrNull()
    }
    // With no region the thumbnail URL is an empty string.
    val bgUrl = selected?.regionThumbnail.orEmpty()

    Box(modifier = modifier.wrapContentSize()) {
        SkewText(
            text = stringResource(StringResources.planet_city_region_selector_title),
            skewY = -5f,
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp,
                fontFamily = AppFonts.alibabaSansFamily,
            ),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 6.17.dp),
        )
        // Pixel size of the thumbnail, needed to turn a tap's x offset into a fraction of the
        // width. It stays zero until the first layout, and taps are ignored until then.
        var sizePx by remember { mutableStateOf(IntSize.Zero) }
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = 13.83.dp, end = 0.dp, bottom = 29.50.dp)
                .width(regionPanelWidth)
                .height(regionPanelHeight)
        ) {
            // The pointerInput below is keyed on regions and sizePx, so the tap handler restarts
            // whenever either changes and never uses a stale list or width.
            CoilCacheRegionSelectorThumbImage(
                imageUrl = bgUrl,
                modifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged { sizePx = it }
                    .pointerInput(regions, sizePx) {
                        // Picks the region under the tapped horizontal position of the thumbnail.
                        detectTapGestures { offset ->
                            if (sizePx.width > 0 && regions.isNotEmpty()) {
                                // The width is split into equal slices, one per region. Example:
                                // with a width of 1000 px and 4 regions, a tap at x 620 gives 620
                                // / 1000 * 4 = 2.48, which is index 2. A tap at x 1000 gives 4,
                                // which is clamped to 3.
                                val index = (offset.x / sizePx.width * regions.size).toInt()
                                    .coerceIn(0, regions.lastIndex)
                                // Changes only local state; selected and bgUrl recompute, so the
                                // thumbnail switches to the tapped region.
                                selectedId = regions[index].id
                            }
                        }
                    },
                scale = ContentScale.FillBounds,
                contentDescription = stringResource(StringResources.planet_city_region_selector_title),
            )
        }

        // Confirm button pinned to the bottom end of the outer box, with the press indication
        // turned off.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 3.51.dp)
                .size(width = 90.dp, height = 56.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Reports the region matching the current selection. With zero regions,
                    // nothing is reported.
                    regions
                        .firstOrNull { it.id == selectedId }
                        ?.id
                        ?.let(onSelectedRegionIdChange)
                },
            contentAlignment = Alignment.Center,
        ) {
            // Background drawable stretched to the button's 90 by 56 dp bounds.
            Image(
                painter = painterResource(DrawableRes.planet_bg_region_select_btn),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            SkewRow(
                skewY = -5f,
                verticalAlignment = Alignment.CenterVertically,
            ) {
            }
        }
    }
}

/**
 * Fixed panel size in dp. The thumbnail is stretched with FillBounds to fill it, so the tap slices
 * follow this width.
 */
val regionPanelWidth = 338.80.dp
val regionPanelHeight = 319.16.dp
