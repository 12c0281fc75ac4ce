/*
 * Gives a FrameLayout skewed drawing, touch dispatch and measuring, with all state held in one
 * SkewTransform. The fit flag setter calls requestLayout directly, while the angle setters go
 * through ArgumentChecks.requestSkewLayout. At draw time, drawSkewed receives this frame's padding
 * and measured size and wraps super.draw. onMeasure records the padding, lets FrameLayout measure,
 * then applies the padding and size that adjustMeasuredSize reports.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import skew.ArgumentChecks

/**
 * 支持视觉包围盒适配的倾斜 FrameLayout，统一复用 [SkewTransform]。
 */
class SkewFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds both angles and the fit flag; every getter and setter here reads or writes it.
     */
    private val skewState = SkewTransform()

    init {
        // The skew attributes are read into skewState once, at construction.
        ArgumentChecks.readSkewAttributes(context, attrs, defStyleAttr, skewState)
    }

    /** 是否按倾斜后的可视包围盒扩边 */
    var skewFitVisualBounds: Boolean
        get() = skewState.dirty
        set(value) {
            // Only a real change stores the flag and requests layout, so setting the same value
            // again costs nothing.
            if (skewState.dirty != value) {
                skewState.dirty = value
                requestLayout()
            }
        }

    /** 横向倾斜角度（度） */
    var skewXDeg: Float
        get() = skewState.skewXDegrees
        set(value) {
            // Returning early on an equal angle skips the relayout request; a NaN angle never
            // compares equal, so it always passes.
            if (skewState.skewXDegrees == value) return
            skewState.skewXDegrees = value
            ArgumentChecks.requestSkewLayout(this, skewState)
        }

    /** 纵向倾斜角度（度） */
    var skewYDeg: Float
        get() = skewState.skewYDegrees
        set(value) {
            if (skewState.skewYDegrees == value) return
            skewState.skewYDegrees = value
            ArgumentChecks.requestSkewLayout(this, skewState)
        }

    /**
     * No return type is declared; it is inferred from what ArgumentChecks.dispatchTouchEvent
     * returns.
     */
    override fun dispatchTouchEvent(ev: MotionEvent) =
        ArgumentChecks.dispatchTouchEvent(this, ev, skewState) {
            super.dispatchTouchEvent(it)
        }

    override fun draw(canvas: Canvas) {
        // Padding and measured size are read fresh on each draw, so changes from the last measure
        // pass take effect here.
        skewState.drawSkewed(
            canvas = canvas,
            fitVisualBounds = skewFitVisualBounds,
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom,
            measuredWidth = measuredWidth,
            measuredHeight = measuredHeight,
        ) {
            super.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Saved before super.onMeasure because the callback below may replace the padding via
        // setPadding.
        val prevLeft = paddingLeft
        val prevTop = paddingTop
        val prevRight = paddingRight
        val prevBottom = paddingBottom
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The helper supplies the final padding and size; the lambda applies them in that order.
        ArgumentChecks.adjustMeasuredSize(this, skewState, prevLeft, prevTop, prevRight, prevBottom) { l, t, r, b, w, h ->
            setPadding(l, t, r, b)
            setMeasuredDimension(w, h)
        }
    }

    companion object {
        /** Sets the padding and measured size that the skew math gives (SkewLayoutCallback calls this). */
        @JvmStatic
        fun setPaddingAndMeasuredSize(layout: SkewFrameLayout, left: Int, top: Int, right: Int, bottom: Int, width: Int, height: Int) {
            // Does the same two steps as the onMeasure callback, for code outside the class that
            // cannot call the protected setMeasuredDimension.
            layout.setPadding(left, top, right, bottom)
            layout.setMeasuredDimension(width, height)
        }
    }
}
