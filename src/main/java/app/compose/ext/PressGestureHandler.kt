/*
 * Debounces taps through a shared AtomicBoolean. compareAndSet lets one caller win while the flag
 * is true, and a coroutine in scope sets the flag back after duration ms.
 */
package app.compose.ext

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The onClick of [debouncedClick] as a value: the first tap runs [onClick] and blocks further taps
 * for [duration] ms; a tap inside that window runs [onRepeatClick] instead.
 */
class PressGestureHandler(
    private val onRepeatClick: () -> Unit,
    private val isClickable: AtomicBoolean,
    private val onClick: () -> Unit,
    private val scope: CoroutineScope,
    private val duration: Long,
) : () -> Unit {
    override fun invoke() {
        if (isClickable.compareAndSet(true, false)) {
            onClick()
            // If scope is cancelled before the delay ends, the flag stays false and every later
            // tap goes to onRepeatClick.
            scope.launch {
                delay(duration)
                isClickable.set(true)
            }
        } else {
            onRepeatClick()
        }
    }
}

/** The default repeat-tap callback of [debouncedClick]: does nothing. */
object GroupChatClickAction : () -> Unit {
    override fun invoke() {}
}
