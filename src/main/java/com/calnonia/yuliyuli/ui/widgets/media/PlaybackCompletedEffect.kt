/*
 * Runs one check of playback state as a two-argument coroutine body. invoke uses create to build a
 * fresh instance bound to the given continuation, then runs invokeSuspend once with a success
 * result. invokeSuspend reads the current State value and calls onCompleted only if isCompleted is
 * true. It never suspends and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.calnonia.yuliyuli.ui.widgets.media

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.player.PlaybackState

/**
 * 处理播放完成后的外部通知。
 *
 * @property playerState 当前播放状态
 * @property onCompleted 播放完成时回调
 */
private class PlaybackCompletedEffect(
    private val playerState: State<PlaybackState>,
    private val onCompleted: (() -> Unit)?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * The scope passed as value is ignored; only the captured state and callback carry over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PlaybackCompletedEffect(playerState, onCompleted, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as PlaybackCompletedEffect).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Reads the state once at run time, so a completion set after this call is not reported.
        if (playerState.value.isCompleted) {
            onCompleted?.invoke()
        }
        return Unit
    }
}
