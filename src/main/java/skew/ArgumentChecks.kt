/*
 * Helpers the skew layouts share, each working on the one SkewTransform its layout keeps. The
 * transform's dirty flag holds the visual-bounds fitting attribute and chooses the path
 * everywhere: a relayout instead of a redraw, the fitted matrix instead of a plain skew when
 * touches are mapped, and a grown measured size. Touch mapping rebuilds the draw matrix and its
 * inverse on every event instead of caching them.
 */
package skew

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calnonia.yuliyuli.StyleableRes
import com.calnonia.yuliyuli.ui.widgets.view.SkewTransform
import kotlin.math.ceil
import kotlin.math.max

/**
 * Shared code of the skew layouts (SkewFrameLayout, SkewLinearLayout, SkewRelativeLayout,
 * SkewConstraintLayout): attributes, layout requests, touch mapping and the visual-bounds size.
 */
internal object ArgumentChecks {

    fun readSkewAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, state: SkewTransform) {
        // A missing fitting attribute keeps the current flag, and missing angles reset to 0
        // degrees. The TypedArray has to be recycled once the reads are done.
        val ta = context.obtainStyledAttributes(attrs, StyleableRes.SkewViewGroup, defStyleAttr, 0)
        state.dirty = ta.getBoolean(StyleableRes.SkewViewGroup_skewFitVisualBounds, state.dirty)
        state.skewXDegrees = ta.getFloat(StyleableRes.SkewViewGroup_skewXDeg, 0f)
        state.skewYDegrees = ta.getFloat(StyleableRes.SkewViewGroup_skewYDeg, 0f)
        ta.recycle()
    }

    /** With visual-bounds fitting the size depends on the angles, so a new layout pass is needed. */
    fun requestSkewLayout(view: View, state: SkewTransform) {
        if (state.dirty) view.requestLayout() else view.invalidate()
    }

    /** Maps the touch back through the skew that draw applied, so taps land on the skewed content. */
    fun dispatchTouchEvent(
        view: View,
        ev: MotionEvent,
        state: SkewTransform,
        superDispatch: (MotionEvent) -> Boolean,
    ): Boolean {
        if (!state.isSkewed) return superDispatch(ev)
        val drawMatrix = Matrix()
        // The fitted matrix is used only when fitting is on and fitBoundsMatrix reports success;
        // otherwise a plain skew is rebuilt from the transform's skewX and skewY.
        val fitted = state.dirty && state.fitBoundsMatrix(
            view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom,
            view.measuredWidth, view.measuredHeight, drawMatrix
        )
        if (!fitted) drawMatrix.setSkew(state.skewX, state.skewY)
        val inverse = Matrix()
        // A matrix that cannot be inverted cannot map touches back, so the original event goes
        // through; for example, skewX = skewY = 1 gives determinant 1 - 1*1 = 0.
        if (!drawMatrix.invert(inverse)) return superDispatch(ev)
        // A copy is transformed so the caller's event stays unchanged, and finally recycles the
        // copy even when dispatch throws.
        val mapped = MotionEvent.obtain(ev)
        mapped.transform(inverse)
        return try {
            superDispatch(mapped)
        } finally {
            mapped.recycle()
        }
    }

    /**
     * With visual-bounds fitting, grows the measured size by how far the skewed content area
     * reaches past the unskewed box; the padding is handed back unchanged.
     */
    fun adjustMeasuredSize(
        view: View,
        state: SkewTransform,
        paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int,
        apply: (Int, Int, Int, Int, Int, Int) -> Unit,
    ) {
        if (!state.dirty || !state.isSkewed) return
        val width = view.measuredWidth
        val height = view.measuredHeight
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // When the padding fills the view, the content area is zero or negative and the size is
        // left as measured.
        if (contentWidth <= 0 || contentHeight <= 0) return
        val bounds = state.getSkewedBounds(0f, 0f, contentWidth.toFloat(), contentHeight.toFloat())
        // Example: 100x50 content whose skewed bounds come to 120.3 wide and 50 high grows the
        // width by ceil(120.3) - 100 = 21 and the height by 0. max stops bounds that are smaller
        // than the content from shrinking the view.
        val extraWidth = max(0, ceil(bounds.width()).toInt() - contentWidth)
        val extraHeight = max(0, ceil(bounds.height()).toInt() - contentHeight)
        apply(paddingLeft, paddingTop, paddingRight, paddingBottom, width + extraWidth, height + extraHeight)
    }
}
