/*
 * Embeds a media3 PlayerView in Compose and ties its helper to composition and the lifecycle.
 * key(url) makes each url its own group, so when the url changes the remembered helper and view
 * state are rebuilt and the old helper is released by its DisposableEffect. The view itself comes
 * from PlayerViewFactory, which receives the helper, the url and the player options.
 */
package com.calnonia.yuliyuli.ui.widgets.media

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper

/**
 * Video player (Kotlin form of the compiled VideoPlayerKt.VideoPlayer): a media3 PlayerView
 * driven by a [VideoPlayerHelper] that is created per url and released when the player leaves
 * composition. Playback pauses when the lifecycle pauses and, with [autoPlay], resumes on resume.
 */
@Composable
fun VideoPlayer(
    url: String,
    modifier: Modifier = Modifier,
    useController: Boolean = true,
    looping: Boolean = false,
    autoPlay: Boolean = true,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIT,
    keepScreenOn: Boolean = true,
    backgroundColor: Color = Color.Black,
    onPlayerClick: (() -> Unit)? = null,
) = key(url) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember needs no keys here because key(url) already resets it for each url.
    val helper = remember { VideoPlayerHelper(context) }
    val viewState = remember { mutableStateOf<PlayerView?>(null) }
    // Removing the observer in onDispose stops lifecycle events from reaching a helper that has
    // just been released.
    DisposableEffect(lifecycleOwner, helper) {
        // autoPlay is captured when the effect starts and is not a key, so a later change to it
        // affects resume only after the effect restarts.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) helper.pause()
            else if (event == Lifecycle.Event.ON_RESUME && autoPlay) helper.play()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            helper.release()
        }
    }
    Box(modifier.background(backgroundColor)) {
        // looping takes effect in onPlayerReady through REPEAT_MODE_ONE, so the single item
        // repeats; without onPlayerClick no clickable modifier is attached.
        AndroidView(
            factory = PlayerViewFactory(
                showControls = useController, hideControls = false, keepScreenOn = keepScreenOn,
                resizeMode = resizeMode, hideView = false, helper = helper, mediaUrl = url,
                playWhenReady = autoPlay,
                onPlayerReady = { if (looping) it.player?.repeatMode = Player.REPEAT_MODE_ONE },
                viewState = viewState,
            ),
            modifier = Modifier.fillMaxSize()
                .then(if (onPlayerClick != null) Modifier.clickable { onPlayerClick() } else Modifier),
        )
    }
}
