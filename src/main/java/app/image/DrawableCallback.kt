/*
 * Forwards Drawable.Callback events either to an AboutUiState (kind 0) or to a WrappedDrawable
 * (any other kind). For kind 0, invalidation bumps a counter and recomputes the intrinsic size,
 * while scheduling goes through AboutViewModel's lazily created main Handler. Other kinds delegate
 * to the wrapper's own invalidateSelf, scheduleSelf and unscheduleSelf.
 */
package app.image

import android.graphics.drawable.Drawable
import android.os.Handler
import app.drawable.WrappedDrawable

class DrawableCallback(val target: Any, val kind: Int) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        when (this.kind) {
            0 -> {
                val state = this.target as AboutUiState
                val tick = state.invalidateTick
                // Incrementing the tick gives each invalidation a new value, even when the
                // recomputed size stays the same.
                tick.value = (tick.value as Number).toInt() + 1
                state.intrinsicSize.value = AboutViewModel.intrinsicSizeOf(state.drawable)
            }
            else -> {
                (this.target as WrappedDrawable).invalidateSelf()
            }
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        when (this.kind) {
            0 -> {
                ((AboutViewModel.mainHandler as Lazy<*>).value as Handler).postAtTime(what, time)
            }
            else -> {
                (this.target as WrappedDrawable).scheduleSelf(what, time)
            }
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (this.kind) {
            0 -> {
                ((AboutViewModel.mainHandler as Lazy<*>).value as Handler).removeCallbacks(what)
            }
            else -> {
                (this.target as WrappedDrawable).unscheduleSelf(what)
            }
        }
    }
}
