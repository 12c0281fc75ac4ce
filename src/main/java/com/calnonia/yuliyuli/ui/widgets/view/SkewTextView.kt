/*
 * A text view that caches the tangents of its skew angles. When either tangent is nonzero, it
 * draws the text through a skew matrix. Setters recompute the tangent and invalidate, init applies
 * XML values through the same setters, and onDraw reads only the cached tangents.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calnonia.yuliyuli.StyleableRes

/**
 * 倾斜文本视图,支持绘制时的倾斜渲染
 */
class SkewTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    private var skewX: Float = 0f
    private var skewY: Float = 0f

    private val skewMatrix = Matrix()
    /**
     * A cached tangent, kept in sync by its setter, so onDraw does no trigonometry.
     */
    private var skewXTan: Float = 0f
    private var skewYTan: Float = 0f

    /** 设置横向倾斜角度（度） */
    var skewXDeg: Float
        get() = skewX
        set(value) {
            if (skewX == value) return
            skewX = value
            // Degrees are scaled to radians for tan; 45 degrees gives 1, so x shifts one unit per
            // unit of y.
            skewXTan = kotlin.math.tan(value * 0.017453292f)
            invalidate()
        }

    /** 设置纵向倾斜角度（度） */
    var skewYDeg: Float
        get() = skewY
        set(value) {
            if (skewY == value) return
            skewY = value
            skewYTan = kotlin.math.tan(value * 0.017453292f)
            invalidate()
        }

    /**
     * Placed after the field initializers because Kotlin runs them in order, so the setter writes
     * here are not reset to 0.
     */
    init {
        val ta = context.obtainStyledAttributes(
            attrs, com.calnonia.yuliyuli.StyleableRes.SkewTextView, defStyleAttr, 0
        )
        val defaultSkewX = ta.getFloat(com.calnonia.yuliyuli.StyleableRes.SkewTextView_skewXDeg, 0f)
        val defaultSkewY = ta.getFloat(com.calnonia.yuliyuli.StyleableRes.SkewTextView_skewYDeg, 0f)
        // When both values are 0 the setters are skipped, leaving the tangents at 0 on the fast
        // draw path.
        if (defaultSkewX != 0f || defaultSkewY != 0f) {
            skewXDeg = defaultSkewX
            skewYDeg = defaultSkewY
        }
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // With both tangents at 0 there is no skew, so the text draws with no save or matrix work.
        if (skewXTan == 0f && skewYTan == 0f) {
            super.onDraw(canvas)
            return
        }
        canvas.save()
        // The matrix is reset each frame before setSkew, so nothing from an earlier draw carries
        // over.
        skewMatrix.reset()
        skewMatrix.setSkew(skewXTan, skewYTan)
        canvas.concat(skewMatrix)
        super.onDraw(canvas)
        canvas.restore()
    }
}
