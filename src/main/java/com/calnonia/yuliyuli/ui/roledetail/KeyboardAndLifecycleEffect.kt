/*
 * Packs two unrelated callbacks into one function object picked by kind: a keyboard-done action,
 * or a lifecycle effect whose returned DisposableEffectResult undoes its own setup and then
 * releases the player.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.player.CachedMediaPlayer

/** Kind 0: keyboard action that hides the keyboard and runs the callback; otherwise a lifecycle-observing effect. */
class KeyboardAndLifecycleEffect(
    private val kind: Int,
    private val owner: Any?,
    private val callback: Any,
) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            // Nullable cast, so with no keyboard controller the hide step is skipped but onDone
            // still runs.
            val keyboardController = owner as SoftwareKeyboardController?
            val onDone = callback as () -> Unit
            keyboardController?.hide()
            onDone()
        }

        else -> {
            val owner = owner as LifecycleOwner
            val player = callback as CachedMediaPlayer
            // Pauses the preview player whenever the screen pauses (the voice bubble's DisposableEffect).
            val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_PAUSE) player.pause() }
            // The lifecycle is read once so dispose removes the observer from the same lifecycle
            // it was added to.
            val lifecycle = owner.lifecycle
            lifecycle.addObserver(observer)
            object : DisposableEffectResult {
                override fun dispose() {
                    // The observer is removed before the player is released, so no later pause
                    // event calls into a released player.
                    lifecycle.removeObserver(observer)
                    player.release()
                }
            }
        }
    }
}
