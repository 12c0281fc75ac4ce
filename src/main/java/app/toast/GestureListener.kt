package app.toast

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * Mode 0: target is the toast ViewGroup, and a fast upward fling dismisses it. The library gesture
 * code R8 had merged in (modes 1 and 2: BottomSheetDragHandleView, uCrop GestureCropImageView)
 * stands in GestureListenerLibraryCopies.kt, out of the build.
 */
class GestureListener:
    GestureDetector.SimpleOnGestureListener{

    val mode: Int
    val target: View

    constructor(mode: Int, target: View) {
        this.mode = mode
        this.target = target
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return when (mode) {
            0 -> {
                // vuốt lên để cancel
                if (velocityY < -800f) {
                    // Negative velocity is upward, so only fast upward flings dismiss. The
                    // scheduled auto-dismiss is cancelled first so it does not fire after this
                    // dismissal.
                    ToastManager.pendingDismiss?.let { ToastManager.mainHandler.removeCallbacks(it) }
                    ToastManager.pendingDismiss = null
                    ToastManager.dismissToast(target as ViewGroup)
                    true
                } else false
            }
            else -> super.onFling(e1, e2, velocityX, velocityY)
        }
    }
}
