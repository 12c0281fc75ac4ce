/*
 * Draws a minimal overlay for a video. When playback is paused, it shows a full-area tap target
 * with a centered play button. While playing, or while a seek drag is in progress, it shows a
 * bottom bar with a pause button and a seek track. Playback values come in through PlaybackState
 * on each recomposition and become 0..1 fractions. User actions go out through the helper's play,
 * pause and seekTo. The seek track paints its visuals on a Canvas and lays a transparent Material3
 * Slider on top only to take touch input. Drag start and end toggle the overlay's isVisible flag
 * and are reported through onSeekingChanged.
 */
package com.calnonia.yuliyuli.ui.widgets.media

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper
import app.player.PlaybackState

@Composable
fun VideoPlayerMinimalOverlay(
    playbackState: PlaybackState,
    playerHelper: VideoPlayerHelper,
    modifier: Modifier = Modifier,
    onSeekingChanged: ((Boolean) -> Unit)? = null
) {
    val isPlaying = playbackState.isPlaying
    val duration = playbackState.duration
    // A non-positive duration gives 0 rather than an infinite or NaN fraction. Otherwise the
    // position is clamped, e.g. 30000 ms of 120000 ms gives 0.25, and a position past the duration
    // gives 1.
    val progress = if (duration > 0) {
        (playbackState.currentPosition.toFloat() / duration).coerceIn(0f, 1f)
    } else {
        0f
    }
    // Same mapping for the buffered position, so the buffered bar never draws past either end of
    // the track.
    val buffered = if (playbackState.duration > 0) {
        (playbackState.bufferedPosition.toFloat() / playbackState.duration).coerceIn(0f, 1f)
    } else {
        0f
    }
    // The seek lambdas below read these holders when they run, so they use the newest callback,
    // duration and helper rather than the values captured in an earlier composition.
    val currentOnSeekingChanged by rememberUpdatedState(onSeekingChanged)
    val currentDuration by rememberUpdatedState(duration)
    val currentPlayerHelper by rememberUpdatedState(playerHelper)
    val interactionSource = remember { MutableInteractionSource() }
    // True only between a drag's first value change and its finish. It keeps the control bar up
    // and the play layer hidden even if playback is paused.
    var isVisible by remember { mutableStateOf(false) }

    Box(modifier = modifier.fillMaxSize()) {

        // The play layer covers the whole overlay. Any tap resumes playback, with no ripple
        // because indication is null.
        if (!isPlaying && !isVisible) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        playerHelper.play()
                    },
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.45f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = "播放",
                        modifier = Modifier.size(40.dp),
                        tint = Color.White
                    )
                }
            }
        }

        // This is the exact complement of the condition above, so exactly one of the two layers is
        // composed at any time.
        if (isPlaying || isVisible) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(top = 28.dp)
                    .drawBehind {
                        drawRect(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color.Black.copy(alpha = 0f),
                                    Color.Black.copy(alpha = 0.45f)
                                ),
                                startY = size.height * 0.55f,
                                endY = size.height
                            )
                        )
                    }
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .padding(horizontal = 6.dp, vertical = 0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = {
                            playerHelper.pause()
                        },
                        modifier = Modifier
                            .size(48.dp)
                    ) {
                        PauseBarsIcon(
                            color = Color.White,
                            modifier = Modifier.size(24.dp),
                            contentDescription = "暂停"
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    // The fraction is turned into milliseconds against the current duration, e.g.
                    // 0.5 of 120000 ms seeks to 60000.
                    MinimalVideoSeekTrack(
                        progress = progress,
                        buffered = buffered,
                        durationMs = duration,
                        onSeek = { targetProgress ->
                            val seekMs = (currentDuration * targetProgress).toLong()
                            currentPlayerHelper.seekTo(seekMs)
                        },
                        onSeekStart = {
                            isVisible = true
                            currentOnSeekingChanged?.invoke(true)
                        },
                        onSeekEnd = {
                            isVisible = false
                            currentOnSeekingChanged?.invoke(false)
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                    )

                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MinimalVideoSeekTrack(
    progress: Float,
    buffered: Float,
    durationMs: Long,
    onSeek: (Float) -> Unit,
    onSeekStart: () -> Unit,
    onSeekEnd: () -> Unit,
    modifier: Modifier = Modifier
) {
    val currentOnSeek by rememberUpdatedState(onSeek)
    val currentOnSeekStart by rememberUpdatedState(onSeekStart)
    val currentOnSeekEnd by rememberUpdatedState(onSeekEnd)
    val currentDurationMs by rememberUpdatedState(durationMs)
    // isSeeking and sliderPosition hold the drag locally, so playback updates do not fight the
    // finger.
    var isSeeking by remember { mutableStateOf(false) }
    var sliderPosition by remember { mutableStateOf(progress) }

    // The slider is resynced to playback only when progress changes and no drag is active. After a
    // drag ends, sliderPosition keeps the dragged value until the next progress change.
    LaunchedEffect(progress) {
        if (!isSeeking) {
            sliderPosition = progress
        }
    }

    // With a zero or unknown duration, the track is still drawn but cannot be dragged.
    val showSlider = currentDurationMs > 0
    // During a drag the drawing follows the finger; otherwise it follows playback.
    val displayPosition = if (isSeeking) sliderPosition else progress

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val trackHeight = 4.dp.toPx()
            // Centers the 4 dp track vertically in the 48 dp row.
            val yOffset = (size.height - trackHeight) / 2

            // Layers are drawn background, then buffered, then played, each starting at x = 0, so
            // later, more opaque bars cover earlier ones.
            drawRect(
                color = Color.White.copy(alpha = 0.2f),
                topLeft = Offset(0f, yOffset),
                size = Size(size.width, trackHeight)
            )

            drawRect(
                color = Color.White.copy(alpha = 0.4f),
                topLeft = Offset(0f, yOffset),
                size = Size(size.width * buffered, trackHeight)
            )

            drawRect(
                color = Color.White,
                topLeft = Offset(0f, yOffset),
                size = Size(size.width * displayPosition, trackHeight)
            )

            val thumbRadius = 6.dp.toPx()
            // Clamping keeps the whole circle inside the canvas. For example, with a width of 300
            // px and a radius of 18 px, progress 0 puts the center at 18 and progress 1 puts it at
            // 282.
            val thumbX = (size.width * displayPosition).coerceIn(thumbRadius, size.width - thumbRadius)
            drawCircle(
                color = Color.White,
                radius = thumbRadius,
                center = Offset(thumbX, yOffset + trackHeight / 2)
            )
        }

        if (showSlider) {
            // All slider colors are transparent and its thumb is empty, so it only turns touches
            // into 0..1 values over the same area as the Canvas.
            Slider(
                value = sliderPosition.coerceIn(0f, 1f),
                onValueChange = {
                    isSeeking = true
                    sliderPosition = it
                    currentOnSeekStart()
                },
                modifier = Modifier.fillMaxSize(),
                onValueChangeFinished = {
                    isSeeking = false

                    if (currentDurationMs > 0) {
                        // The seek uses the last dragged value. The duration is re-checked because
                        // it may have changed during the drag.
                        currentOnSeek(sliderPosition)
                    }

                    currentOnSeekEnd()
                },
                colors = SliderDefaults.colors(
                    thumbColor = Color.Transparent,
                    activeTrackColor = Color.Transparent,
                    inactiveTrackColor = Color.Transparent,
                    disabledThumbColor = Color.Transparent,
                    disabledActiveTrackColor = Color.Transparent,
                    disabledInactiveTrackColor = Color.Transparent
                ),
                // The visible thumb is drawn by the Canvas above
                thumb = {},
                valueRange = 0f..1f
            )
        }
    }
}

@Composable
private fun PauseBarsIcon(
    color: Color,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    // Semantics are attached only when a description is given, since the Canvas exposes nothing to
    // accessibility services on its own.
    val semanticsModifier = if (contentDescription != null) {
        Modifier.semantics { this.contentDescription = contentDescription }
    } else {
        Modifier
    }

    Canvas(
        modifier = modifier.then(semanticsModifier)
    ) {
        // Each bar is a quarter of the width and 70% of the height, centered vertically, with
        // corners a third of the bar width. For a 72 px canvas, that gives 18 px wide, 50.4 px
        // tall bars with 6 px corners.
        val barWidth = size.width / 4f
        val barHeight = size.height * 0.7f
        val top = (size.height - barHeight) / 2f
        val cornerRadius = CornerRadius(barWidth / 3f, barWidth / 3f)

        // The left bar spans from center − 1.25 bar widths to center − 0.25 bar widths, which is
        // 13.5 to 31.5 px at 72 px.
        drawRoundRect(
            color = color,
            topLeft = Offset(size.width / 2f - barWidth * 1.25f, top),
            size = Size(barWidth, barHeight),
            cornerRadius = cornerRadius
        )
        // The right bar mirrors the left one, spanning 40.5 to 58.5 px at 72 px. That leaves a gap
        // of half a bar width, and both outer edges sit 22.5 px from center.
        drawRoundRect(
            color = color,
            topLeft = Offset(size.width / 2f + barWidth * 0.25f, top),
            size = Size(barWidth, barHeight),
            cornerRadius = cornerRadius
        )
    }
}
