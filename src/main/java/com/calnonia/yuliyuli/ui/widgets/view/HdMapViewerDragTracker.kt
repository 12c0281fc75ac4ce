/*
 * Follows one pointer from its first down until release on the HD map. Once the total movement
 * passes the slop threshold, each later move pans the two offset states within their bounds. A
 * release with no drag is a tap: it selects the nearest marker whose hit radius covers the down
 * position, or clears the selection. The selected key and marker bounds are read only at release,
 * so they reflect their current values.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.Density

internal suspend fun AwaitPointerEventScope.trackHdMapDrag(
    slopThreshold: Float,
    minOffsetX: Float,
    maxOffsetX: Float,
    minOffsetY: Float,
    maxOffsetY: Float,
    selectedKey: State<Long?>,
    markerBounds: State<Pair<Long, Rect>?>,
    markers: List<HdMapMarker>,
    scaleX: Float,
    scaleY: Float,
    defaultHitRadius: Float,
    onMarkerIdSelected: (Long?) -> Unit,
    onMarkerSelected: ((HdMapMarker?) -> Unit)?,
    offsetXState: MutableFloatState,
    offsetYState: MutableFloatState,
    density: Density,
) {
    // Unconsumed is not required, so gestures that begin on a child such as a marker's action dot
    // are still tracked.
    val down = awaitFirstDown(requireUnconsumed = false)
    var totalDrag = Offset.Zero
    var dragStarted = false
    var anyConsumed = false

    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // Consumption by any pointer in any event is remembered until release.
        if (event.changes.any { it.isConsumed }) anyConsumed = true
        // Only the first pointer is followed, and events without it are skipped.
        val change = event.changes.firstOrNull { it.id == down.id } ?: continue
        if (!change.pressed) {
            if (!dragStarted) {
                val tapPosition = down.position
                val currentSelectedKey = selectedKey.value
                // The bounds count only when they belong to the marker that is currently selected.
                val currentBounds = markerBounds.value?.takeIf { currentSelectedKey != null && it.first == currentSelectedKey }?.second
                // A tap on the selected marker's bounds that was already consumed is left to that marker's own handling.
                val tappedSelectedActionDot = currentBounds?.contains(tapPosition) == true && anyConsumed
                if (!tappedSelectedActionDot) {
                    // A marker outside its radius scores Float.MAX_VALUE. The takeIf below drops
                    // that result, because minByOrNull still returns a marker when every score is
                    // MAX_VALUE. Example: a tap 10px from A (radius 24) and 5px from B (radius 4)
                    // gives A.
                    val hitMarker = markers.minByOrNull { marker ->
                        val markerCenter = Offset(marker.normalizedX * scaleX, marker.normalizedY * scaleY)
                        val hitRadius = marker.hitRadiusDp?.let { with(density) { it.toPx() } } ?: defaultHitRadius
                        val distance = (tapPosition - markerCenter).getDistance()
                        if (distance <= hitRadius) distance else Float.MAX_VALUE
                    }?.takeIf { marker ->
                        val markerCenter = Offset(marker.normalizedX * scaleX, marker.normalizedY * scaleY)
                        val hitRadius = marker.hitRadiusDp?.let { with(density) { it.toPx() } } ?: defaultHitRadius
                        (tapPosition - markerCenter).getDistance() <= hitRadius
                    }
                    if (hitMarker != null) {
                        onMarkerIdSelected(hitMarker.markerId)
                        onMarkerSelected?.invoke(hitMarker)
                    } else {
                        onMarkerIdSelected(null)
                        onMarkerSelected?.invoke(null)
                    }
                }
            }
            break
        }

        val positionChange = change.positionChange()
        totalDrag += positionChange
        // Slop is measured on the summed movement. With slop 8, moves of 5 then 4 start the drag
        // on the second event, and only that 4 is applied.
        if (!dragStarted && totalDrag.getDistance() >= slopThreshold) {
            dragStarted = true
        }
        if (dragStarted && positionChange != Offset.Zero) {
            change.consume()
            offsetXState.floatValue = (offsetXState.floatValue + positionChange.x)
                .coerceIn(minOffsetX, maxOffsetX)
            offsetYState.floatValue = (offsetYState.floatValue + positionChange.y)
                .coerceIn(minOffsetY, maxOffsetY)
        }
    }
}
