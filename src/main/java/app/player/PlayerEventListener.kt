/*
 * Maps ExoPlayer Player.Listener callbacks onto the owning MediaPlayerBase's stateFlow. Each
 * callback swaps the current PlaybackState for a copy that changes only the affected fields. It
 * also keeps the player's currentIndex and currentItem in step with item transitions, and posts or
 * cancels resetRunnable on mainHandler as playback starts, stops, ends or fails. Every update
 * reads and then writes state.value, so the code relies on ExoPlayer delivering listener callbacks
 * on a single application thread.
 */
package app.player

import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.calnonia.yuliyuli.utils.media.MediaPlayerBase
import kotlin.math.roundToInt

internal class PlayerEventListener(
    val player: MediaPlayerBase
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        val state = player.stateFlow
        when (playbackState) {
            Player.STATE_IDLE -> {
                state.value = state.value.copy(
                    isPreparing = false,
                    isBuffering = false
                )
            }
            Player.STATE_BUFFERING -> {
                state.value = state.value.copy(
                    isPreparing = false,
                    isBuffering = true
                )
            }
            Player.STATE_READY -> {
                // With no underlying player, let receives null, null is not TIME_UNSET, and the
                // elvis gives -1. An unknown length such as a live stream also becomes -1, while a
                // known 183000 passes through unchanged.
                val duration = player.player?.duration.let { if (it != C.TIME_UNSET) it else -1L } ?: -1L
                state.value = state.value.copy(
                    isPreparing = false,
                    isCompleted = false,
                    duration = duration
                )
            }
            Player.STATE_ENDED -> {
                state.value = state.value.copy(
                    isPlaying = false,
                    isBuffering = false,
                    isCompleted = true
                )
                // The end of playback cancels any queued resetRunnable, since
                // onIsPlayingChanged(false) may not have run yet.
                player.mainHandler.removeCallbacks(player.resetRunnable)
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val state = player.stateFlow
        // Any change to isPlaying clears isBuffering, because a later STATE_BUFFERING callback
        // sets it again when needed.
        state.value = state.value.copy(isPlaying = isPlaying, isBuffering = false)
        if (isPlaying) {
            // Removing before posting keeps at most one resetRunnable queued, even if playing
            // turns on several times in a row.
            player.mainHandler.removeCallbacks(player.resetRunnable)
            player.mainHandler.post(player.resetRunnable)
        } else {
            player.mainHandler.removeCallbacks(player.resetRunnable)
        }
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        val state = player.stateFlow
        state.value = state.value.copy(shuffleModeEnabled = shuffleModeEnabled)
    }

    override fun onPlayerError(error: PlaybackException) {
        // Known error codes get a fixed localized message, and any other code yields a generic
        // message that embeds the numeric code.
        val errorMsg = when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "网络连接失败"
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> "网络连接超时"
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> "无效的HTTP内容类型"
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> "HTTP状态错误"
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> "文件未找到"
            PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> "无权限访问"
            PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED -> "音频初始化失败"
            PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> "音频写入失败"
            PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> "DRM错误"
            PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> "运行时检查失败"
            PlaybackException.ERROR_CODE_TIMEOUT -> "连接超时"
            else -> "未知错误(${error.errorCode})"
        }
        val state = player.stateFlow
        // An error clears every activity flag, so the UI shows only the error until later
        // callbacks change the state.
        state.value = state.value.copy(isPlaying = false, isPreparing = false, isBuffering = false, isError = true, errorMessage = errorMsg)
        player.mainHandler.removeCallbacks(player.resetRunnable)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        val state = player.stateFlow
        state.value = state.value.copy(playbackSpeed = playbackParameters.speed)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val (displayWidth, displayHeight) = videoSize.getDisplayResolution()
        // A zero or unknown size is ignored so the last valid dimensions stay in the state.
        if (displayWidth > 0 && displayHeight > 0) {
            val state = player.stateFlow
            state.value = state.value.copy(videoDisplayWidth = displayWidth, videoDisplayHeight = displayHeight)
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        val state = player.stateFlow
        state.value = state.value.copy(repeatMode = repeatMode)
    }

    override fun onMediaItemTransition(mediaItem: androidx.media3.common.MediaItem?, reason: Int) {
        // After release the stored index is kept. Otherwise the player's index is used, falling
        // back to the stored one when the player is null. An index outside the playlist gives a
        // null item and an empty url.
        val newIndex = if (player.released) player.currentIndex else player.player?.currentMediaItemIndex ?: player.currentIndex
        val newMediaItem = player.playlist.getOrNull(newIndex)
        player.currentIndex = newIndex
        player.currentItem = newMediaItem
        val state = player.stateFlow
        state.value = state.value.copy(
            mediaItem = newMediaItem,
            currentIndex = newIndex,
            url = newMediaItem?.url ?: ""
        )
        player.playlist.getOrNull(if (player.released) player.currentIndex else player.player?.currentMediaItemIndex ?: player.currentIndex)
    }

    private fun VideoSize.getDisplayResolution(): Pair<Int, Int> {
        return if (width > 0 && height > 0) {
            // Width is scaled by the pixel aspect ratio, so 720x576 at 1.4222 becomes 1024x576.
            // The floor of 1 stops a tiny ratio from rounding the width to zero.
            val displayWidth = (width * pixelWidthHeightRatio).roundToInt().coerceAtLeast(1)
            val displayHeight = height.coerceAtLeast(1)
            displayWidth to displayHeight
        } else {
            0 to 0
        }
    }
}
