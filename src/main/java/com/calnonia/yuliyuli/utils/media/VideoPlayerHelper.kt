/*
 * Video variant of MediaPlayerBase. It builds the ExoPlayer with movie audio attributes, lets
 * Media3 handle audio focus and pause on audio-becoming-noisy events. On release it detaches the
 * held PlayerView; resizeMode is only stored here.
 */
package com.calnonia.yuliyuli.utils.media

import android.content.Context

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

class VideoPlayerHelper(context: Context) : MediaPlayerBase(context) {

    var playerView: PlayerView? = null

    /** 视频填充模式 */
    var resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FILL

    /**
     * 覆盖 configureBuilder，为视频播放配置音频属性
     */
    override fun configureBuilder(builder: ExoPlayer.Builder): ExoPlayer.Builder {
        return builder
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .setUsage(C.USAGE_MEDIA)
                    .build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
    }

    /**
     * Runs after the base class has released the player, so the view is detached from a player
     * that is already freed.
     */
    override fun onPlayerReleased() {
        playerView?.player = null
        playerView = null
    }
}
