/*
 * Guards a click listener with an AtomicBoolean: a tap runs onClick only if it flips the flag from
 * true to false. A coroutine on the main dispatcher is then launched with that flag and the
 * interval.
 */
package com.calnonia.yuliyuli.utils.ext

import android.view.View
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener that ignores further taps for [debounceIntervalMs] after an accepted one; the
 * wait runs in [DebouncedClickSuspendLambda].
 */
fun View.setOnSingleClickListener(debounceIntervalMs: Long = 500L, onClick: (View) -> Unit) {
    val enabled = AtomicBoolean(true)
    val scope = CoroutineScope(Dispatchers.Main)
    setOnClickListener { view ->
        if (enabled.compareAndSet(true, false)) {
            onClick(view)
            scope.launch(block = DebouncedClickSuspendLambda(debounceIntervalMs, enabled))
        }
    }
}
