package com.calnonia.yuliyuli.ui.widgets.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImagePreview

/**
 * Content block for a BoxWithConstraints; the viewport size comes from the receiver scope, and the
 * handler below works in pixels.
 */
@Composable
fun BoxWithConstraintsScope.GalleryZoomableImageContent(
    pageIndex: Int,
    zoomState: State<Float>,
    offsetState: MutableFloatState,
    panState: MutableState<Offset>,
    onClick: () -> Unit,
    imageUrl: String,
    placeholderUrl: String?
) {
        val scope = this
        val density = LocalDensity.current
        val viewportWidthPx = with(density) { scope.maxWidth.toPx() }
        val viewportHeightPx = with(density) { scope.maxHeight.toPx() }
        val maxWidth = scope.maxWidth
        val maxHeight = scope.maxHeight
        val modifier = Modifier
        // Rebuilt whenever the states, viewport size or onClick change, so gestures never measure
        // against an old viewport.
        val pointerInputHandler = remember(
            zoomState,
            offsetState,
            panState,
            viewportWidthPx,
            viewportHeightPx,
            onClick
        ) {
            PointerInputEventHandler {
                detectTapGestures(
                    // A double tap while zoomed returns to 1x and recentres; the 1.01 margin stops
                    // float noise just above 1 from resetting the zoom.
                    onDoubleTap = {
                        if (zoomState.value > 1.01f) {
                            offsetState.floatValue = 1f
                            panState.value = Offset.Zero
                        }
                    },
                    // A tap outside the centred 9:16 content box dismisses, unless zoomed past 1.01x
                    // or the viewport has no size yet. The edges count as inside.
                    onTap = { tap ->
                        if (zoomState.value <= 1.01f && viewportWidthPx > 0f && viewportHeightPx > 0f) {
                            var shownWidth = viewportWidthPx
                            var shownHeight = viewportHeightPx
                            // 1080x2400 is narrower than 9:16, so the height becomes 1080/0.5625 =
                            // 1920 and top = 240. 2000x1000 is wider, so the width becomes 562.5.
                            if (shownWidth / shownHeight <= 0.5625f) {
                                shownHeight = shownWidth / 0.5625f
                            } else {
                                shownWidth = 0.5625f * shownHeight
                            }
                            val left = (viewportWidthPx - shownWidth) / 2f
                            val top = (viewportHeightPx - shownHeight) / 2f
                            val inside = tap.x >= left && tap.x <= shownWidth + left &&
                                tap.y >= top && tap.y <= shownHeight + top
                            if (!inside) onClick()
                        }
                    },
                )
            }
        }
        // The gesture coroutine restarts only when the page or viewport size changes; a new
        // handler alone does not restart it.
        Box(
            modifier = modifier
                .fillMaxSize()
                .pointerInput(pageIndex, viewportWidthPx, viewportHeightPx, block = pointerInputHandler),
            contentAlignment = Alignment.Center
        ) {
            // Fit a 9:16 frame into the viewport along its limiting side
            val ratio = maxWidth / maxHeight
            // A 360x800 dp viewport gives 0.45, so the frame fills the width and is 640 dp tall.
            // An 800x600 viewport gives 1.33, so it fills the height and is 337.5 dp wide.
            val displayModifier = if (ratio <= 0.5625f) {
                modifier.fillMaxWidth().aspectRatio(ratio = 0.5625f)
            } else {
                modifier.fillMaxHeight().aspectRatio(ratio = 0.5625f)
            }
            Box(
                modifier = displayModifier,
                contentAlignment = Alignment.TopStart,
                content = {
                    CoilCacheAsyncImagePreview(
                        imageUrl = imageUrl,
                        previewUrl = placeholderUrl,
                        modifier = modifier.fillMaxSize(),
                        scale = ContentScale.Fit,
                        contentDescription = null
                    )
                }
            )
        }
}
