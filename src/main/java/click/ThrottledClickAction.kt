/*
 * Wraps a click handler so that only the first click per window runs it. compareAndSet lets one of
 * two racing clicks win; the gate reopens only when the launched delay completes, so a cancelled
 * scope or a throwing action leaves clicks blocked.
 */
package click

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

enum class ClickThrottleMode {
    Default,
}

/** Runs [action] and ignores further clicks until [windowMs] has passed (the flag is shared by the caller). */
class ThrottledClickAction(
    private val mode: ClickThrottleMode,
    private val clickEnabled: AtomicBoolean,
    private val action: () -> Unit,
    private val scope: CoroutineScope,
    private val windowMs: Long,
) : () -> Unit {
    override fun invoke() {
        if (clickEnabled.compareAndSet(true, false)) {
            action()
            scope.launch {
                delay(windowMs)
                clickEnabled.set(true)
            }
        }
    }
}
