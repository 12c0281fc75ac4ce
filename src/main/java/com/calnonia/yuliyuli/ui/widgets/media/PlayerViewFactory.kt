/*
 * Builds a PlayerView the first time a Context is supplied. It sets the view's appearance, binds
 * the view to the helper's player and loads mediaUrl with a detected media type. It then hands the
 * helper to onPlayerReady and publishes the view through viewState. The helper must have
 * playerView assigned before initializePlayer runs, and the view gets helper.player only after
 * that call.
 */
package com.calnonia.yuliyuli.ui.widgets.media

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView
import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper
import app.player.MediaItem
import mediatype.MediaTypeDetector

/**
 * 首次创建 [PlayerView] 时配置播放器参数并加载媒体。
 */
class PlayerViewFactory(
    private val showControls: Boolean,
    private val hideControls: Boolean,
    private val keepScreenOn: Boolean,
    private val resizeMode: Int,
    private val hideView: Boolean,
    private val helper: VideoPlayerHelper,
    private val mediaUrl: String,
    private val playWhenReady: Boolean,
    private val onPlayerReady: ((VideoPlayerHelper) -> Unit)?,
    private val viewState: MutableState<PlayerView?>
) : Function1<Context, PlayerView> {

    override operator fun invoke(ctx: Context): PlayerView {
        val playerView = PlayerView(ctx)
        // -1 is MATCH_PARENT, so the view fills its parent in both directions.
        playerView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        // The controller shows only when showControls is true and hideControls is false.
        playerView.useController = showControls && !hideControls
        playerView.keepScreenOn = keepScreenOn
        playerView.resizeMode = resizeMode
        // Colour 0 is fully transparent, so no background shows behind the video or the shutter.
        playerView.setBackgroundColor(0)
        playerView.setShutterBackgroundColor(0)
        if (hideView) {
            // 4 is View.INVISIBLE: the view keeps its layout space but is not drawn.
            // PlayerViewUpdater can make it visible later.
            playerView.visibility = 4
        }
        helper.resizeMode = resizeMode
        // Any view the helper held before gets the same resize mode before the helper is pointed
        // at the new view.
        helper.playerView?.let { it.resizeMode = resizeMode }
        helper.playerView = playerView
        helper.initializePlayer()
        playerView.player = helper.player
        // The mode is taken from the helper here, so the view matches whatever resizeMode the
        // helper holds after initializePlayer.
        playerView.resizeMode = helper.resizeMode
        val url = mediaUrl
        helper.setMediaItem(
            MediaItem(
                url = url,
                mediaType = MediaTypeDetector.detect(url)
            ),
            playWhenReady
        )
        onPlayerReady?.invoke(helper)
        // The view is published only after setup and loading are done.
        viewState.value = playerView
        return playerView
    }
}
