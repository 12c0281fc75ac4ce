/*
 * Reapplies the resize mode and controller flags to an existing PlayerView each time it is called.
 * It can make a view visible once readyState is true, but it never hides one.
 */
package com.calnonia.yuliyuli.ui.widgets.media

import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView

/**
 * 更新 [PlayerView] 的缩放与控制器显隐状态。
 */
class PlayerViewUpdater(
    private val resizeMode: Int,
    private val showController: Boolean,
    private val hideController: Boolean,
    private val showWhenReady: Boolean,
    private val readyState: MutableState<Boolean>
) : Function1<PlayerView, Unit> {

    override operator fun invoke(playerView: PlayerView) {
        playerView.resizeMode = resizeMode
        playerView.useController = showController && !hideController
        // 0 is View.VISIBLE. This reveals a view that was hidden at creation, only when
        // showWhenReady is set and readyState is true.
        if (showWhenReady && readyState.value && playerView.visibility != 0) {
            playerView.visibility = 0
        }
    }
}
