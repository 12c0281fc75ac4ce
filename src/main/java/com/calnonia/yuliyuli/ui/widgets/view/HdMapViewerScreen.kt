/*
 * Shows a large map bitmap in a clipped viewport that pans by drag, with marker composables pinned
 * to normalised map points and an optional popup over the selected marker. HdMapViewer owns the
 * load state and the selected id; loadHdMap fills uiState and progress, and the when picks the
 * error text, the map or the loading panel. HdMapReady sizes the map, holds the pan offsets and
 * hands gestures to trackHdMapDrag, which updates the offsets and the selection.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Used as a marker's tap and popup radius when its hitRadiusDp is null.
 */
private val DefaultMarkerHitRadius = 24.dp

/**
 * Zoomed, pannable HD map (Kotlin form of the compiled HdMapViewerKt.HdMapViewer). The image at
 * [imageUrl] is loaded through Coil at [targetSizePx] with a progress panel; it is drawn to cover
 * the viewport times [scale] and starts centred. A drag pans it within its bounds; a tap selects
 * the nearest marker in its hit radius (onMarkerClick(id)) or clears the selection
 * (onMarkerClick(null), onBackgroundClick(null)). The selected marker's popup sits [rotation]
 * above its hit radius.
 */
@Composable
fun HdMapViewer(
    imageUrl: String,
    markers: List<HdMapMarker>,
    modifier: Modifier = Modifier,
    scale: Float = 1f,
    targetSizePx: Int = 4096,
    rotation: Dp = 0.dp,
    onMarkerClick: ((Long?) -> Unit)? = null,
    markerPopupContent: (@Composable (HdMapMarker) -> Unit)? = null,
    selectedMarkerId: Long? = null,
    onBackgroundClick: ((Int?) -> Unit)? = null,
) {
    val context = LocalContext.current
    val uiState = remember { mutableStateOf<UiState>(LoadingState(0)) }
    val progress = remember { mutableIntStateOf(0) }
    // Keyed on imageUrl and targetSizePx, so changing either cancels the running load and starts a
    // new one that writes into the same uiState and progress.
    LaunchedEffect(imageUrl, targetSizePx) { loadHdMap(context, imageUrl, targetSizePx, uiState, progress) }

    // Local selection updates at once on a tap; whenever the caller's selectedMarkerId changes,
    // the effect below overwrites it.
    val selectedId = remember { mutableStateOf(selectedMarkerId) }
    // The marker id is reported, or null for an empty tap; only the null case also calls
    // onBackgroundClick, always with null.
    val onSelected: (HdMapMarker?) -> Unit = { marker ->
        onMarkerClick?.invoke(marker?.markerId)
        if (marker == null) onBackgroundClick?.invoke(null)
    }
    LaunchedEffect(selectedMarkerId) { selectedId.value = selectedMarkerId }
    LaunchedEffect(markers) { reconcileSelection(markers, onSelected, selectedId) }

    // BoxWithConstraints supplies the viewport size in pixels for cover scaling, and clipToBounds
    // hides whatever part of the larger map falls outside it.
    BoxWithConstraints(modifier.clipToBounds()) {
        when (val state = uiState.value) {
            is ErrorState -> Text(
                text = state.message,
                modifier = Modifier.align(Alignment.Center).padding(16.dp),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 14.sp,
            )
            is ReadyState -> HdMapReady(
                state.bitmap, constraints.maxWidth, constraints.maxHeight, scale, rotation,
                markers, selectedId, onSelected, markerPopupContent,
            )
            // Once the shared progress reaches 100 it overrides the state's own value.
            else -> HdMapLoadingPanel(
                progress = if (progress.intValue < 100) (state as? LoadingState)?.progress ?: 0 else 100,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

@Composable
private fun HdMapReady(
    bitmap: Bitmap,
    viewportWidth: Int,
    viewportHeight: Int,
    scale: Float,
    popupGap: Dp,
    markers: List<HdMapMarker>,
    selectedId: MutableState<Long?>,
    onSelected: (HdMapMarker?) -> Unit,
    markerPopupContent: (@Composable (HdMapMarker) -> Unit)?,
) {
    val density = LocalDensity.current
    val slop = LocalViewConfiguration.current.touchSlop
    // Cover the viewport, then enlarge by scale; the offsets range from (viewport - map) to 0.
    val cover = max(viewportWidth / bitmap.width.toFloat(), viewportHeight / bitmap.height.toFloat()) * scale
    val mapWidth = (bitmap.width * cover).roundToInt()
    val mapHeight = (bitmap.height * cover).roundToInt()
    // coerceAtMost(0) keeps the limit at 0 when the map is no larger than the viewport, so that
    // axis cannot move.
    val minX = (viewportWidth - mapWidth).toFloat().coerceAtMost(0f)
    val minY = (viewportHeight - mapHeight).toFloat().coerceAtMost(0f)
    // The offsets survive recomposition; the effect below hands new ranges to centerOffsets
    // whenever the map or viewport size changes.
    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(mapWidth, mapHeight, viewportWidth, viewportHeight) { centerOffsets(minX, 0f, minY, 0f, offsetX, offsetY) }
    val mapCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val popupBounds = remember { mutableStateOf<Pair<Long, Rect>?>(null) }
    val defaultHitRadius = with(density) { DefaultMarkerHitRadius.toPx() }

    Box(
        Modifier
            .layout(FixedSizeLayoutLambda(mapWidth, mapHeight, offsetX, offsetY))
            .onGloballyPositioned { mapCoordinates.value = it }
            .pointerInput(markers, mapWidth, mapHeight, minX, minY) {
                awaitEachGesture {
                    // 0f is the upper pan limit on both axes, so the map's left and top edges
                    // never move inside the viewport.
                    trackHdMapDrag(
                        slop, minX, 0f, minY, 0f, selectedId, popupBounds, markers,
                        mapWidth.toFloat(), mapHeight.toFloat(), defaultHitRadius,
                        onMarkerIdSelected = { selectedId.value = it },
                        onMarkerSelected = onSelected,
                        offsetXState = offsetX, offsetYState = offsetY, density = density,
                    )
                }
            }
    ) {
        Image(bitmap.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
        markers.forEach { marker ->
            // Each marker's bottom centre sits on its map point.
            Box(Modifier.fillMaxSize().layout(ConstrainedLayoutLambda(marker.normalizedX * mapWidth, marker.normalizedY * mapHeight, 0f))) {
                marker.content(marker)
            }
        }
        // The popup follows the local selection, so it moves on a tap before the caller's
        // selectedMarkerId catches up.
        val selected = markers.firstOrNull { it.markerId == selectedId.value }
        if (selected != null && markerPopupContent != null) {
            // The popup's lift above the anchor is the marker's hit radius plus rotation, in
            // pixels; e.g. the 24 dp default with 0 dp gives 24 dp.
            val gap = with(density) { ((selected.hitRadiusDp ?: DefaultMarkerHitRadius) + popupGap).toPx() }
            Box(
                Modifier.fillMaxSize()
                    .layout(ConstrainedLayoutLambda(selected.normalizedX * mapWidth, selected.normalizedY * mapHeight, gap))
                    .onGloballyPositioned { popup ->
                        // The popup's bounds in map coordinates: a consumed tap inside them is the popup's own.
                        val map = mapCoordinates.value
                        // Both layouts are checked as attached before one is measured against the
                        // other.
                        if (map != null && map.isAttached && popup.isAttached) {
                            popupBounds.value = selected.markerId to map.localBoundingBoxOf(popup, false)
                        }
                    }
            ) { markerPopupContent(selected) }
        }
    }
}

/** Centred spinner with the load percentage below it. */
@Composable
fun HdMapLoadingPanel(progress: Int, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(color = Color.White)
        Text("$progress%", Modifier.padding(top = 8.dp), color = Color.White.copy(alpha = 0.85f), fontSize = 14.sp)
    }
}
