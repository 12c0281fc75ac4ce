/*
 * Builds the modifier for a player inside a BoxWithConstraints, then passes it with all the player
 * settings and shared states to playerHost. With useAspectRatio on and a non-zero box, the player
 * is scaled to the video's aspect ratio and centred. In every other case it fills the box. invoke
 * must be called from composition, since it reads the box constraints and calls a composable.
 */
package com.calnonia.yuliyuli.ui.widgets.media

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper
import com.calnonia.yuliyuli.utils.media.MediaPlayerBase
import app.player.PlaybackState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size

/**
 * 封装 [VideoPlayer] 在 Box 内的内容布局逻辑。
 */
class VideoPlayerBoxContent(
    private val useAspectRatio: Boolean,
    private val videoWidth: Int,
    private val videoHeight: Int,
    private val showController: Boolean,
    private val keepScreenOn: Boolean,
    private val autoPlay: Boolean,
    private val resizeMode: Int,
    private val playWhenReady: Boolean,
    private val helper: VideoPlayerHelper,
    private val mediaUrl: String,
    private val hideController: Boolean,
    private val onPlayerReady: ((MediaPlayerBase) -> Unit)?,
    private val isFullscreen: Boolean,
    private val showOverlay: Boolean,
    private val onFullscreenChange: ((Boolean) -> Unit)?,
    private val viewState: MutableState<Any?>,
    private val controlsState: MutableState<Boolean>,
    private val playerState: State<PlaybackState>
) {

    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val maxWidth = boxScope.maxWidth
        val maxHeight = boxScope.maxHeight
        val modifier = if (useAspectRatio) {
            // 按视频宽高比在可用空间内等比缩放并居中
            val f = videoWidth.toFloat() / videoHeight
            // If either dimension is zero, the scaled size would be zero, so the code falls back
            // to filling the box.
            if (maxWidth != 0.dp && maxHeight != 0.dp) {
                val widthFromHeight = maxHeight * f
                // Example: a 1920×1080 video gives f ≈ 1.778. In a 400×400 dp box, 400×1.778 ≈ 711
                // dp is wider than 400, so the width is 400 dp and the height is 400/1.778 ≈ 225
                // dp. In an 800×400 dp box, 711 fits, so the size is 711×400 dp.
                val dp = if (widthFromHeight <= maxWidth) widthFromHeight else maxWidth
                val heightFromWidth = maxWidth / f
                val dp2 = if (widthFromHeight <= maxWidth) maxHeight else heightFromWidth
                // align comes from the box scope, so it needs the with block to be in scope.
                with(boxScope) { Modifier.size(dp, dp2).align(Alignment.Center) }
            } else {
                Modifier.then(Modifier.fillMaxSize())
            }
        } else {
            Modifier.then(Modifier.fillMaxSize())
        }
        // The chosen modifier is passed last. The player settings and shared states go through
        // unchanged.
        playerHost(
            showController,
            keepScreenOn,
            autoPlay,
            resizeMode,
            playWhenReady,
            helper,
            mediaUrl,
            hideController,
            onPlayerReady,
            isFullscreen,
            showOverlay,
            onFullscreenChange,
            viewState,
            controlsState,
            playerState,
            modifier
        )
    }
}
