/*
 * Runs one check of playback state as a two-argument coroutine body. invoke goes through create to
 * get an instance bound to the continuation, then calls invokeSuspend directly with a success
 * result. When the current State value has isError set, onPlayingChanged receives that state's
 * errorMessage. Otherwise nothing happens, and Unit is returned without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.calnonia.yuliyuli.ui.widgets.media

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.player.PlaybackState

/**
 * 处理播放器进入错误状态后的外部通知。
 *
 * @property playerState 当前播放状态
 * @property onPlayingChanged 播放器进入错误状态时回调，参数为错误消息
 */
private class PlaybackErrorEffect(
    private val playerState: State<PlaybackState>,
    private val onPlayingChanged: ((String?) -> Unit)?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PlaybackErrorEffect(playerState, onPlayingChanged, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as PlaybackErrorEffect).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (playerState.value.isError) {
            // errorMessage may be null, because the callback's parameter type allows it.
            onPlayingChanged?.invoke(playerState.value.errorMessage)
        }
        return Unit
    }
}
