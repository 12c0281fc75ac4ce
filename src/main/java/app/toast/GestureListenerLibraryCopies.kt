/*
 * Routes gesture callbacks by mode to one of two library views: mode 1 acts on a bottom-sheet drag
 * handle and mode 2 on a crop image view. Any other mode, or a callback that a mode does not
 * handle, falls back to the default listener. target must be the view type its mode expects,
 * because each branch casts it.
 */
package app.toast

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.yalantis.ucrop.view.GestureCropImageView

// Out of the build: the gesture callbacks of material's BottomSheetDragHandleView (mode 1) and
// uCrop's GestureCropImageView (mode 2) that R8 had merged into GestureListener; the libraries
// carry their own.
class GestureListenerLibraryCopies(val mode: Int, val target: View) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Only mode 1 overrides the confirmed single tap; it returns whatever the handle's c()
        // returns.
        return when (mode) {
            1 -> {
                val sheet = target as BottomSheetDragHandleView
                sheet.c()
            }
            else -> super.onSingleTapConfirmed(e)
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        return when (mode) {
            1 -> {
                val sheet = target as BottomSheetDragHandleView
                // The handled result for ACTION_DOWN follows the handle's clickability.
                sheet.isClickable
            }
            else -> super.onDown(e)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (mode) {
            1 -> {
                val sheet = target as BottomSheetDragHandleView
                val behavior = sheet.b
                // Handled only when a behavior is attached and its V flag is set; otherwise
                // default handling applies.
                if (behavior != null && behavior.V) {
                    behavior.K(5)
                    true
                } else {
                    super.onDoubleTap(e)
                }
            }
            // Mode 2 zooms from the current scale toward the crop view's double-tap target scale
            // around the tap point, then still returns the default result.
            2 -> {
                val me = target as GestureCropImageView
                val minScale = me.doubleTapTargetScale
                val curX = e.x
                val curY = e.y
                // The target scale is capped at maxScale, e.g. target 6 with max 5 gives 5.
                val fm = if (minScale > me.maxScale) me.maxScale else minScale
                val curS: Float = me.currentScale
                // The animation starts at the current scale and grows by the difference around the
                // tap point, e.g. from 1.0 to 3.0 the delta is 2.0.
                val gb = lg.b_2(me, curS, fm - curS, curX, curY)
                me.K = gb
                // Posted to the view, so it runs later on the UI thread rather than inside this
                // callback.
                me.post(gb)
                super.onDoubleTap(e)
            }
            else -> super.onDoubleTap(e)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return when (mode) {
            // Mode 2 always consumes the scroll, so no default handling sees it.
            2 -> {
                val me = target as GestureCropImageView
                // GestureDetector reports distance as previous minus current position, so negating
                // it moves the image with the finger.
                me.f(-distanceX, -distanceY)
                true
            }
            else -> super.onScroll(e1, e2, distanceX, distanceY)
        }
    }
}
