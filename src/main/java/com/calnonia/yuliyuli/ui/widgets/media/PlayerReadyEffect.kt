/*
 * Loads an optional media item into a player helper and then reports the helper, as a two-argument
 * coroutine body. invoke creates a copy with the same captured values bound to the given
 * continuation and runs invokeSuspend once. The method loads before it reports, so the callback
 * always sees the player after setMediaItem has run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.calnonia.yuliyuli.ui.widgets.media

import com.calnonia.yuliyuli.utils.media.MediaPlayerBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.player.MediaItem

/**
 * 为播放器加载媒体项并回调的副作用。
 *
 * @property mediaItem 待加载的媒体项
 * @property onPlayerReady 播放器准备完成时回调
 * @property player 当前播放器辅助对象
 * @property playWhenReady 媒体项加载后是否立即播放
 */
private class PlayerReadyEffect(
    private val mediaItem: MediaItem?,
    private val onPlayerReady: ((MediaPlayerBase) -> Unit)?,
    private val player: MediaPlayerBase,
    private val playWhenReady: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PlayerReadyEffect(mediaItem, onPlayerReady, player, playWhenReady, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as PlayerReadyEffect).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val target = player
        // A null mediaItem skips loading, but onPlayerReady is still called with the same player.
        mediaItem?.let { target.setMediaItem(it, playWhenReady) }
        onPlayerReady?.invoke(target)
        return Unit
    }
}
