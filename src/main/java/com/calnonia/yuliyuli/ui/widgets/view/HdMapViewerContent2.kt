/*
 * Renders the map viewer body inside a BoxWithConstraints according to loadState: an error
 * message, a loading panel, or, once ready, the full viewer through showHdMapViewerReady. The
 * viewport size comes from the box's maximum constraints, converted to pixels with the current
 * density. It is passed on together with scale, offsets, tiles and the tile callbacks. Reading
 * loadState.value, bitmapState.value and progressState.intValue during composition makes this
 * content recompose whenever any of them changes.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class HdMapViewerContent2(
    val scale: Float,
    val offsetX: Float,
    val offsetY: Float,
    val tiles: List<PreviewImageEntry>,
    val bitmapState: MutableState<Long?>,
    val onTileRequest: (PreviewImageEntry) -> Unit,
    val tileRenderer: @Composable (PreviewImageEntry) -> Unit,
    val loadState: MutableState<MapViewerState>,
    val progressState: MutableIntState
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val density = LocalDensity.current
        val viewportWidthPx = with(density) { maxWidth.toPx() }
        val viewportHeightPx = with(density) { maxHeight.toPx() }

        when (val state = loadState.value) {
            is MapViewerState.ErrorState -> Text(
                text = state.message,
                modifier = Modifier.align(Alignment.Center).padding(16.dp),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 14.sp
            )
            is MapViewerState.FinishShell, is MapViewerState.LoadingState -> HdMapLoadingPanel(
                progress = if (state is MapViewerState.LoadingState) {
                    // The loading state's own progress is shown until progressState reaches 100,
                    // and from then on the panel is pinned at 100. For example, with intValue 40
                    // and state.progress 70 the panel shows 70. FinishShell always shows 0.
                    if (progressState.intValue < 100) state.progress else 100
                } else 0,
                modifier = Modifier.align(Alignment.Center)
            )
            is MapViewerState.ReadyState -> {
                val mapMeta = state.bitmap
                val captureTarget = bitmapState.value
                // Keyed on bitmapState, so the setter lambda keeps the same identity across
                // recompositions.
                val captureCallback = remember(bitmapState) { { value: Long? -> bitmapState.value = value } }
                showHdMapViewerReady(mapMeta, viewportWidthPx, viewportHeightPx, scale, density, offsetX, offsetY, tiles, captureTarget, captureCallback, onTileRequest, tileRenderer)
            }
        }
    }
}
