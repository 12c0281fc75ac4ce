/*
 * Modifier extensions for taps. Two of them map a tap into bitmap pixel space and accept it only
 * on a pixel that is opaque enough, or only inside a polygon. The other three wrap clickable with
 * no indication, and two of those are debounced. The hit-testing pair track the layout size
 * through onSizeChanged and keep the last accepted time in a remembered AtomicLong. debouncedClick
 * closes a remembered AtomicBoolean on the first tap and reopens it from a coroutine after
 * duration ms. pressGestureHandler hands its own gate and scope to PressGestureHandler.
 */
package app.compose.ext

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 兼容mask的点击扩展，点非透明区域生效
 */
@Composable
fun Modifier.alphaHitClick(
    bitmap: Bitmap?,
    alpha: Int = 128,
    duration: Long = 500L,
    onClick: () -> Unit
): Modifier {
    // Layout size in px, written by onSizeChanged; it stays zero until the first measure, and taps
    // are dropped while it is zero.
    var composableSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    // Time of the last accepted click, remembered so the debounce window survives recomposition;
    // starting at 0 lets the first tap through.
    val lastClickMills = remember {
        AtomicLong(0L)
    }
    // The size, bitmap and onClick are pointerInput keys, so the tap detector restarts and always
    // sees current values.
    return this.onSizeChanged { composableSize = it }
        .pointerInput(
            composableSize,
            bitmap,
            alpha,
            duration,
            onClick
        ) {
            detectTapGestures {
                // Without a bitmap or before layout there is nothing to map the tap to, and a zero
                // size would also make the scale below infinite.
                if (bitmap == null || composableSize.width == 0 || composableSize.height == 0) {
                    return@detectTapGestures
                }
                // Scales layout px to bitmap px: a 200x100 bitmap shown at 400x200 gives 0.5, so a
                // tap at (300, 50) reads pixel (150, 25).
                val xScale = bitmap.width / composableSize.width.toFloat()
                val yScale = bitmap.height / composableSize.height.toFloat()
                val x = (it.x * xScale).toInt()
                val y = (it.y * yScale).toInt()
                // Read at the tap and compared only with the last accepted click.
                val curTime = System.currentTimeMillis()
                // Taps that scale outside the bitmap are ignored, so getPixel is only called in
                // range.
                if (x in 0..<bitmap.width &&
                    y in 0..<bitmap.height
                ) {
                    val curPixel = bitmap.getPixel(x, y)
                    // Both the alpha threshold (inclusive, 128 by default) and the debounce must
                    // pass; a rejected tap leaves lastClickMills unchanged, so it does not extend
                    // the window.
                    if (Color.alpha(curPixel) >= alpha && curTime - lastClickMills.get() >= duration) {
                        lastClickMills.set(curTime)
                        onClick()
                    }
                }
            }
        }
}

/**
 * 公用特殊点击扩展，防抖，可双击
 */
@Composable
@Suppress("UNUSED")
fun Modifier.debouncedClick(
    duration: Long = 500L,
    interactionSource: MutableInteractionSource? = null,
    onClickCallback: () -> Unit = {},
    onDoubleClickCallback: () -> Unit = {},
): Modifier {
    // Gate for the debounce window: true means the next tap counts as a single click.
    val isClickable = remember { AtomicBoolean(true) }
    // Remembered main-dispatcher scope that runs the timer which reopens the gate.
    val scope = remember { CoroutineScope(Dispatchers.Main) }
    // Uses the caller's interaction source when given, otherwise one remembered here.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = source,
        indication = null,
        onClick = {
            // 防抖时间内的再次点击走第二个回调
            if (isClickable.compareAndSet(true, false)) {
                onClickCallback()
                // Reopens the gate duration ms after the accepted tap; every tap in between goes
                // to onDoubleClickCallback, so three taps within 500 ms give one click and two
                // double clicks.
                scope.launch {
                    delay(duration)
                    isClickable.set(true)
                }
            } else {
                onDoubleClickCallback()
            }
        },
    )
}

/**
 * Debounced click without ripple that can be disabled: the first tap runs onClick and ignores
 * further taps for duration ms (the enabled form of [debouncedClick], through [PressGestureHandler]).
 */
@Composable
fun Modifier.pressGestureHandler(
    enabled: Boolean = true,
    duration: Long = 500L,
    onClick: () -> Unit,
): Modifier {
    // The remembered gate and the composition-bound scope are passed to PressGestureHandler;
    // rememberCoroutineScope cancels its jobs when this modifier leaves the composition.
    val isClickable = remember { AtomicBoolean(true) }
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // With enabled false, clickable ignores taps, so the handler is not invoked.
    return this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = PressGestureHandler(GroupChatClickAction, isClickable, onClick, scope, duration),
    )
}

/**
 * 点击扩展，不加特殊效果
 */
@Composable
@Suppress("UNUSED")
fun Modifier.blankClick(onClickCallback: () -> Unit = {}): Modifier {
    // Remembered so the clickable keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = { onClickCallback() },
    )
}

/**
 * quad形状的特殊点击扩展，防抖，超出不触发
 */
@Composable
@Suppress("UNUSED")
fun Modifier.quadHitClick(
    bitmap: Bitmap?,
    quadBounds: List<Pair<Int, Int>>,
    duration: Long = 500L,
    onClick: () -> Unit,
): Modifier {
    var composableSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    val lastClickMills = remember {
        AtomicLong(0L)
    }
    return this.onSizeChanged { composableSize = it }
        .pointerInput(
            composableSize,
            bitmap,
            quadBounds,
            duration,
            onClick
        ) {
            detectTapGestures {
                if (bitmap == null || composableSize.width == 0 || composableSize.height == 0) {
                    return@detectTapGestures
                }
                // Same layout-to-bitmap scaling as alphaHitClick, kept as floats; quadBounds is
                // therefore compared in bitmap pixels, and the bitmap supplies only its size.
                val xScale = bitmap.width / composableSize.width.toFloat()
                val yScale = bitmap.height / composableSize.height.toFloat()
                val x = it.x * xScale
                val y = it.y * yScale
                val curTime = System.currentTimeMillis()
                // 射线法判断点击点是否落在quad内
                var inside = false
                // j trails i by one vertex and starts at the last one, so the first edge tested
                // closes the polygon from the last point back to the first.
                var j = quadBounds.size - 1
                for (i in quadBounds.indices) {
                    val (xi, yi) = quadBounds[i]
                    val (xj, yj) = quadBounds[j]
                    // The first test requires the edge to straddle the tap's horizontal line,
                    // which also rules out yj equal to yi before the division. Int differences
                    // times a Float keep the crossing x in floating point. For the square
                    // (0,0),(10,0),(10,10),(0,10) and a tap at (5,5), only the edge at x=10 lies
                    // to the right, so inside flips once to true.
                    if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                        inside = !inside
                    }
                    j = i
                }
                // An empty quadBounds never sets inside, so no tap fires; the debounce works as in
                // alphaHitClick.
                if (inside && curTime - lastClickMills.get() >= duration) {
                    lastClickMills.set(curTime)
                    onClick()
                }
            }
        }
}
