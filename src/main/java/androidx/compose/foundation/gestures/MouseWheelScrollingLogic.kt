/*
 * Turns mouse-wheel events into queued scroll deltas that are merged, applied step by step, and
 * finally handed to a velocity callback. d enqueues accepted events on the unbounded channel e.
 * dispatchMouseWheelScroll drains and sums what is pending, then applies the running target
 * through c inside userScroll, waiting for more input between steps with waitNextScrollDelta. Each
 * consumed delta is also fed by f to the trackers in h, and their velocity, or a fallback from the
 * last target, goes to the callback c afterwards. The flag f is true only while that loop runs.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class MouseWheelScrollingLogic(
    @JvmField val a: i2_2,
    @JvmField val b: c_2,
    @JvmField val c: suspend (Velocity) -> Unit,
    @JvmField var d: Density
) {
    /** True while a user scroll started by the mouse wheel is running. */
    @JvmField var f: Boolean = false
    @JvmField var g: kotlinx.coroutines.s1_2? = null
    /**
     * Unbounded, so trySend in d fails only once the channel is closed.
     */
    @JvmField val e: Channel<e1_2> = Channel(Channel.UNLIMITED)
    @JvmField val h: h1_2 = h1_2()

    /**
     * delta goes through a.d then a.h before scope.a.c dispatches it as user input, and the value
     * returned is mapped back through a.e then a.g.
     */
    fun c(scope: h2_2, delta: Float): Float {
        val logic = a
        val offset = logic.h(logic.d(delta))
        val source = NestedScrollSource.UserInput
        val target = scope.a
        return logic.g(logic.e(target.c(target.k, offset, source)))
    }

    /**
     * Zero never scrolls; a positive value asks a.a.d() and a negative one asks a.a.c(). A
     * rejected event still reports true while a wheel scroll runs (f).
     */
    fun d(event: PointerEvent, timeMillis: Long): Boolean {
        val scrollAmount = b.a(d, event)
        val logic = a
        val value = logic.i(logic.e(scrollAmount))
        val canScroll = if (value == 0.0f) false else if (value > 0.0f) logic.a.d() else logic.a.c()
        if (canScroll) {
            val delta = e1_2(scrollAmount, event.changes.first().uptimeMillis, false)
            return e.trySend(delta).isSuccess
        }
        return f
    }

    fun f(delta: e1_2) {
        val time = delta.b
        val value = delta.a
        val tracker = h
        // Example: a delta packing (3f, -5f) at time 100 adds 3f to h.a and -5f to h.b.
        tracker.a.addDataPoint(time, Float.intBitsToFloat((value shr 32).toInt()))
        tracker.b.addDataPoint(time, Float.intBitsToFloat((value and 0xffffffffL).toInt()))
    }

    suspend fun userScroll(scrollingLogic: i2_2, block: suspend h2_2.() -> Unit) {
        f = true
        try {
            coroutineScope {
                scrollingLogic.scroll(MutatePriority.UserInput, block)
            }
        } finally {
            // Cleared in finally, so it also resets on cancellation or exception.
            f = false
        }
    }

    companion object {
        @JvmStatic
        suspend fun dispatchMouseWheelScroll(
            logic: MouseWheelScrollingLogic,
            scrollingLogic: i2_2,
            delta: e1_2,
            speed: Float,
            maxFlingSpeed: Float
        ) {
            val sumRef = Ref.ObjectRef<e1_2>()
            sumRef.element = delta
            logic.f(delta)
            // Input queued before this call is folded into the first step.
            val pending = e(logic.e)
            if (pending != null) {
                logic.f(pending)
                sumRef.element = sumRef.element.a(pending)
            }
            val targetRef = Ref.FloatRef()
            targetRef.element = scrollingLogic.g(scrollingLogic.e(sumRef.element.a))
            // If d1_2.a accepts the first target, nothing scrolls and the velocity callback is
            // skipped.
            if (d1_2.a(targetRef.element)) {
                return
            }
            val animationRef = Ref.ObjectRef<Any?>()
            animationRef.element = androidx.compose.animation.core.c_2.b(0.0f, 0.0f, 30)
            logic.userScroll(scrollingLogic) {
                do {
                    val target = targetRef.element
                    // The timeout scales with target: a target of 120 at speed 2 waits up to 60 ms
                    // for more input.
                    logic.c(this, target)
                } while (
                    waitNextScrollDelta(
                        logic, sumRef, targetRef, scrollingLogic, animationRef,
                        (abs(target) / speed).toLong()
                    )
                )
            }
            val tracker = logic.h
            var velocity = Velocity(
                tracker.a.calculateVelocity(Float.MAX_VALUE),
                tracker.b.calculateVelocity(Float.MAX_VALUE)
            )
            // Without tracked samples, derive a fling velocity from the last target delta.
            if (velocity == Velocity.Zero) {
                // Example: target 250 with maxFlingSpeed 5 gives min(2.5, 5) = 2.5, which is
                // multiplied by 1000 and by the value scrollingLogic.d returns for the sign.
                val limitedSpeed = min(abs(targetRef.element) / 100, maxFlingSpeed)
                val value = scrollingLogic.d(Math.signum(targetRef.element)) * limitedSpeed * 1000
                velocity = if (value == 0.0f) {
                    Velocity.Zero
                } else if (scrollingLogic.d == Orientation.Horizontal) {
                    Velocity(value, 0.0f)
                } else {
                    Velocity(0.0f, value)
                }
            }
            logic.c.invoke(velocity)
        }

        @JvmStatic
        suspend fun waitNextScrollDelta(
            logic: MouseWheelScrollingLogic,
            sumRef: Ref.ObjectRef<e1_2>,
            targetRef: Ref.FloatRef,
            scrollingLogic: i2_2,
            animationRef: Ref.ObjectRef<Any?>,
            timeoutMillis: Long
        ): Boolean {
            // A zero timeout also ends the loop, because withTimeoutOrNull then returns null at
            // once.
            if (timeoutMillis < 0L) {
                return false
            }
            val next = withTimeoutOrNull(timeoutMillis) { logic.e.receive() }
            if (next == null) {
                return false
            }
            val applyImmediately = sumRef.element.c
            val value = next.a
            val time = next.b
            // The new delta replaces the sum instead of adding to it; only the earlier c flag is
            // kept.
            sumRef.element = e1_2(value, time, applyImmediately)
            targetRef.element = scrollingLogic.i(scrollingLogic.e(value))
            animationRef.element = androidx.compose.animation.core.c_2.b(0.0f, 0.0f, 30)
            logic.f(next)
            return !d1_2.a(targetRef.element)
        }

        /** Drains the deltas already queued in [channel] and returns their sum, or null if none. */
        @JvmStatic
        fun e(channel: Channel<e1_2>): e1_2? {
            var sum: e1_2? = null
            // tryReceive fails on an empty channel, getOrNull turns that into null and untilNull
            // stops, so this never suspends.
            for (delta in untilNull { channel.tryReceive().getOrNull() }) {
                sum = if (sum != null) sum.a(delta) else delta
            }
            return sum
        }

        private fun <E> untilNull(next: () -> E?): Sequence<E> = sequence {
            while (true) {
                yield(next() ?: break)
            }
        }
    }
}
