/*
 * Renders a horizontally draggable carousel of planets in Compose and reports which planet index
 * ends up centered. A fractional center index drives the layout: each item is offset by its
 * distance from that index times the planet size and shrinks with that distance, so the nearest
 * item draws largest and on top. Drags move the index directly. Releasing, cancelling or tapping
 * an item snaps the index to a whole slot, animated unless it is already there, and then fires the
 * focus callback.
 */
package com.calnonia.yuliyuli.ui.city.planet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.animate
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs a 260 ms linear tween from startOffset to target, mirroring each frame into
 * fractionalOffset. It then writes the exact target into both offsets, clears the dragging flag
 * and hands finalSelectedPlanetId to onFinished. Because it suspends until the animation ends,
 * cancelling the calling coroutine skips that final bookkeeping.
 */
private suspend fun settleTo(
    startOffset: Float,
    target: Float,
    fractionalOffset: MutableFloatState,
    carouselOffset: MutableFloatState,
    isDragging: MutableState<Boolean>,
    onFinished: (Int) -> Unit,
    finalSelectedPlanetId: Int
) {
    val animatable = Animatable(startOffset)
    animatable.animateTo(target, tween(durationMillis = 260, easing = LinearEasing)) {
        fractionalOffset.floatValue = value
    }
    fractionalOffset.floatValue = target
    carouselOffset.floatValue = target
    isDragging.value = false
    onFinished.invoke(finalSelectedPlanetId)
}


/**
 * Sample planet data, used by the preview. Only id 21 is flagged default, and id 22 is marked
 * coming soon, which dims its image in the carousel.
 */
internal val planets: List<SwitchPlanetUiItem> = listOf(
    SwitchPlanetUiItem(
        id = 21L,
        key = "luocheng",
        name = "洛城",
        englishName = "Los City",
        description = "洛城是一座高度现代化的罪恶之都，表面秩序井然，实则暗流涌动……",
        imageUrl = "https://images.planet.example/images/admin/7a711baf613e4a56b22a81addb29dab1.png",
        comingSoon = false,
        isDefault = true,
    ),
    SwitchPlanetUiItem(
        id = 22L,
        key = "unknown",
        name = "未知",
        englishName = "未知",
        description = "暂未开放 敬请期待",
        imageUrl = "https://images.planet.example/images/b5112dd6364d403b9ee5f907a7d4b7c1.png",
        comingSoon = true,
        isDefault = false,
    ),
    SwitchPlanetUiItem(
        id = 971595263967L,
        key = "huancheng",
        name = "幻城",
        englishName = "幻城",
        description = "世界观",
        imageUrl = "https://images.planet.example/images/admin/51520f4080404b10ba67ce9ce260e644.jpg",
        comingSoon = false,
        isDefault = false,
    ),
)

/**
 * 行星轮播切换。
 *
 * @param planets 行星列表
 * @param selectedIndex 进入页面时预选中的行星索引
 * @param onFocusedIndexChanged 当前聚焦的行星索引变化时回调
 */
@Composable
fun SwitchPlanetCarousel(
    planets: List<SwitchPlanetUiItem>,
    selectedIndex: Int = 0,
    onFocusedIndexChanged: (Int) -> Unit,
) {
    // An empty list draws nothing, so the index math below can rely on lastIndex being at least 0.
    if (planets.isEmpty()) return

    val density = LocalDensity.current
    val planetSizePx = with(density) { 197.dp.toPx() }
    // Overscroll allowance in index units: 38 dp over 197 dp, about 0.19 of a slot past either
    // end.
    val planetLayoutSpacingRatio = with(density) { 38.dp.toPx() } / planetSizePx
    val wholeH = 330.dp
    val scope = rememberCoroutineScope()
    // Only the upper bound is clamped here; a negative selectedIndex is clamped to 0 below.
    val initialIndex = selectedIndex.coerceAtMost(planets.lastIndex).toFloat()
    // Keyed on the list and initial index, so a new list or selection resets the center.
    // dragCenterIndex is not keyed and keeps its old value until the next drag starts.
    val animatedCenterIndex = remember(planets, initialIndex) {
        val lastIndex = planets.lastIndex
        mutableFloatStateOf(
            if (lastIndex <= 0) {
                0f
            } else {
                initialIndex.coerceIn(0f, lastIndex.toFloat())
            }
        )
    }
    val dragCenterIndex = remember { mutableFloatStateOf(animatedCenterIndex.floatValue) }
    var isSettling by remember { mutableStateOf(false) }
    var settlingJob by remember { mutableStateOf<Job?>(null) }

    // 吸附到最近的行星索引，距离足够近时直接落位，否则动画过去
    fun settleTo(target: Float) {
        // Rounds to the nearest slot, so a released center of 1.6 becomes index 2. The drag clamp
        // can leave target near -0.19, which rounds back to 0.
        val targetIndex = target.roundToInt().coerceAtMost(planets.lastIndex)
        val targetValue = targetIndex.toFloat()
        val startValue = animatedCenterIndex.floatValue
        // Any settle already in flight is cancelled, so only the newest target animates and
        // reports focus.
        settlingJob?.cancel()
        // Within 0.001 of the slot, the value is written directly and the focus callback fires at
        // once without launching an animation.
        if (abs(targetValue - startValue) < 0.001f) {
            animatedCenterIndex.floatValue = targetValue
            dragCenterIndex.floatValue = targetValue
            isSettling = false
            onFocusedIndexChanged(targetIndex)
            return
        }
        isSettling = true
        settlingJob = scope.launch {
            // Without a spec, animate uses the default spring. If a new drag or settle cancels
            // this job, the lines after it never run.
            animate(startValue, targetValue) { value, _ ->
                animatedCenterIndex.floatValue = value
                dragCenterIndex.floatValue = value
            }
            isSettling = false
            onFocusedIndexChanged(targetIndex)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(wholeH)
            .pointerInput(planets, initialIndex, onFocusedIndexChanged) {
                // The gesture block restarts whenever the list, the initial index or the callback
                // instance changes.
                detectHorizontalDragGestures(
                    onDragStart = {
                        settlingJob?.cancel()
                        isSettling = false
                        dragCenterIndex.floatValue = animatedCenterIndex.floatValue
                    },
                    onDragEnd = { settleTo(dragCenterIndex.floatValue) },
                    onDragCancel = { settleTo(dragCenterIndex.floatValue) },
                ) { change, dragAmount ->
                    change.consume()
                    // 两端允许少量越界拖动
                    val next = (dragCenterIndex.floatValue - dragAmount / planetSizePx).coerceIn(
                        -planetLayoutSpacingRatio,
                        planets.lastIndex + planetLayoutSpacingRatio,
                    )
                    // Dragging right lowers the center index, and a 197 dp drag moves exactly one
                    // slot. Both values are kept equal so settling starts from the dragged
                    // position.
                    dragCenterIndex.floatValue = next
                    animatedCenterIndex.floatValue = next
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        planets.forEachIndexed { index, item ->
            val offsetPx = (index - animatedCenterIndex.floatValue) * planetSizePx
            // Scale falls linearly from 1 at the center to 0 one slot away, so an item 0.25 slots
            // off gets 0.75. The same value serves as zIndex, so nearer items draw on top.
            val positionScale = if (planetSizePx <= 0f) {
                0f
            } else {
                (1f - abs(offsetPx) / planetSizePx).coerceIn(0f, 1f)
            }
            val offsetX = offsetPx.roundToInt()
            // Taps are ignored while a settle animation runs, so a tap cannot restart the snap
            // midway.
            val onClick = {
                if (!isSettling) {
                    settleTo(index.toFloat())
                }
            }
            // Each item keeps its own click-throttle flag and main-thread scope across
            // recompositions.
            val clickEnabled = remember { AtomicBoolean(true) }
            val clickScope = remember { CoroutineScope(Dispatchers.Main) }
            val interactionSource = remember { MutableInteractionSource() }

            SwitchPlanetCarouselItem(
                item = item,
                fraction = positionScale,
                modifier = Modifier
                    .size(166.dp, wholeH)
                    .zIndex(positionScale)
                    .offset { IntOffset(offsetX, 0) }
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // 500ms 内只响应第一次点击
                        if (clickEnabled.compareAndSet(true, false)) {
                            onClick()
                            clickScope.launch {
                                delay(500L)
                                clickEnabled.set(true)
                            }
                        }
                    },
            )
        }
    }
}

@Composable
private fun SwitchPlanetCarouselItem(
    item: SwitchPlanetUiItem,
    fraction: Float,
    modifier: Modifier = Modifier,
) {
    // Sizes grow linearly from half size at fraction 0 to full size at fraction 1, so the surface
    // spans 105 dp off-center and 210 dp when centered.
    val planetSurfaceDiameter = (105 * fraction + 105).dp
    val planetGlowWidth = (144 * fraction + 144).dp
    val planetGlowHeight = (151 * fraction + 151).dp
    // Alpha is clamped to 0..1 and floored at 0.01, so the glow and arc layers never become fully
    // transparent.
    val glowAlpha = fraction.coerceIn(0.0f, 1.0f).let { if (it < 0.01f) 0.01f else it }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Layers stack in order: glow, base surface, the planet image, then the arc on top.
        Image(
            painter = painterResource(R.drawable.planet_bg_switch_planet_selected_glow),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .size(planetGlowWidth, planetGlowHeight)
                .graphicsLayer { this.alpha = glowAlpha },
        )
        Image(
            painter = painterResource(R.drawable.planet_bg_switch_planet_surface),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.size(planetSurfaceDiameter),
        )
        CoilCacheAsyncImage(
            imageUrl = item.imageUrl,
            modifier = Modifier
                .size(planetSurfaceDiameter)
                .clip(CircleShape)
                .graphicsLayer { alpha = if (item.comingSoon) 0.6f else 1f }
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithContent {
                    drawContent()
                    // The radial gradient darkens toward the rim, from transparent at the center
                    // to 35% black at the edge of the clipped circle.
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.35f)),
                        ),
                    )
                },
            scale = ContentScale.Crop,
            contentDescription = item.name,
        )
        Image(
            painter = painterResource(R.drawable.planet_ic_switch_planet_arc),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .offset(x = -5.dp, y = 5.dp)
                .size(268.dp)
                .graphicsLayer { alpha = glowAlpha },
        )
    }
}

@Composable
@Preview(name = "星球轮播", backgroundColor = 0xFF111111, showBackground = true)
private fun SwitchPlanetCarouselPreview() {
    // Previews with the sample list and the default selected index 0.
    SwitchPlanetCarousel(
        planets = planets,
        onFocusedIndexChanged = {},
    )
}
