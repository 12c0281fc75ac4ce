/*
 * Works out an offset that brings the selected pill's rect inside a track-wide viewport. It clamps
 * that offset to the given range and animates the offset state to it over 220 ms.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Rect

// 选中项滚动：选中的 pill 超出可视窗时平滑滚入并夹回范围，无选中时不干预。
internal suspend fun scrollToSelected(
    triple: Triple<Pair<Long, Rect?>?, Float, Pair<Float, Float>>,
    selectedId: Long?,
    offset: MutableFloatState
) {
    val selected = triple.first
    val trackLenPx = triple.second
    val range = triple.third
    // Ignores a rect recorded for a different id.
    if (selected == null || selectedId == null || selected.first != selectedId) return
    val pillRect = selected.second ?: return
    val clampMin = range.first
    val clampMax = range.second
    var target = offset.floatValue.let {
        val viewportLeft = -it
        // With offset -100 the viewport starts at 100, so a pill at left 60 gives a target of -60.
        if (pillRect.left < viewportLeft - 0.5f) it + (viewportLeft - pillRect.left) else it
    }
    target = target.let {
        val viewportRight = trackLenPx - it
        // This runs after the left check, so for a pill wider than the track the right edge wins.
        if (pillRect.right > viewportRight + 0.5f) it + (viewportRight - pillRect.right) else it
    }
    target = target.coerceIn(clampMin, clampMax)
    // Skips animating moves under half a pixel.
    if (kotlin.math.abs(target - offset.floatValue) < 0.5f) return
    animate(
        initialValue = offset.floatValue,
        targetValue = target,
        animationSpec = tween(220, delayMillis = 2, easing = FastOutSlowInEasing)
    ) { value, _ ->
        offset.floatValue = value
    }
}
