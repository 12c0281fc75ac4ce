/*
 * Keeps an X and a Y skew set in degrees, stores their tangents as shear factors, and applies them
 * to an android Canvas around a draw callback. drawSkewed concatenates either the bare skew or,
 * when fitting visual bounds, a matrix from fitBoundsMatrix that shifts the skewed content so its
 * top-left extent starts at the origin. Corner mapping shares one array that each call overwrites.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

internal class SkewTransform {
    var skewXDegrees: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            // Degrees become radians, then a tangent: 45 degrees gives a shear of about 1, and 0
            // gives 0.
            skewX = tan(value * 0.017453292f)
        }


    var skewYDegrees: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            skewY = tan(value * 0.017453292f)
        }
    var skewX = 0f
        private set
    var skewY = 0f
        private set

    var dirty = true

    val skewMatrix: Matrix = Matrix()

    private val boundsMatrix: Matrix = Matrix()

    val isSkewed: Boolean get() = skewX != 0f || skewY != 0f

    private val corners = FloatArray(8)

    private val matrixValues = FloatArray(9)

    /**
     * Fills the corners as top-left, top-right, bottom-left and bottom-right x/y pairs, then maps
     * them in place through a freshly set skew matrix.
     */
    fun updateCorners(left: Float, top: Float, width: Float, height: Float) {
        corners[0] = left; corners[1] = top
        corners[2] = left + width; corners[3] = top
        corners[4] = left; corners[5] = top + height
        corners[6] = corners[2]; corners[7] = corners[5]
        skewMatrix.reset()
        skewMatrix.setSkew(skewX, skewY)
        skewMatrix.mapPoints(corners)
    }

    // Skew matrix shifted so the skewed content's top-left extent lands at the origin
    fun fitBoundsMatrix(
        padding: Int, padding2: Int, padding3: Int, padding4: Int,
        width: Int, height: Int, outMatrix: Matrix,
    ): Boolean {
        if (!isSkewed) return false

        val contentWidth = width - padding - padding3
        val contentHeight = height - padding2 - padding4
        if (contentWidth <= 0 || contentHeight <= 0) return false

        updateCorners(
            padding.toFloat(), padding2.toFloat(),
            contentWidth.toFloat(), contentHeight.toFloat()
        )

        // Only the minimum is needed. With skewX 1, a 10 by 10 box at the origin maps to x 0, 10,
        // 10, 20, so minX stays 0. With skewX -1 it reaches -10, which the translation cancels.
        var minX = corners[0]; var minY = corners[1]
        for (i in 2 until 8 step 2) {
            minX = min(minX, corners[i])
            minY = min(minY, corners[i + 1])
        }

        outMatrix.reset()
        // Row-major 3x3 affine: the same shear as skewMatrix, plus a translation by minus the
        // minimum corner.
        matrixValues[0] = 1f; matrixValues[1] = skewX; matrixValues[2] = -minX
        matrixValues[3] = skewY; matrixValues[4] = 1f; matrixValues[5] = -minY
        matrixValues[6] = 0f; matrixValues[7] = 0f; matrixValues[8] = 1f
        outMatrix.setValues(matrixValues)
        return true
    }

    fun drawSkewed(
        canvas: Canvas,
        fitVisualBounds: Boolean,
        paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int,
        measuredWidth: Int, measuredHeight: Int,
        draw: () -> Unit,
    ) {
        if (!isSkewed) {
            draw(); return
        }
        // save and restore bracket the concat so the shear does not carry over to later drawing.
        canvas.save()

        if (!fitVisualBounds) {
            skewMatrix.reset()
            skewMatrix.setSkew(skewX, skewY)
            canvas.concat(skewMatrix)
        } else {
            if (fitBoundsMatrix(paddingLeft, paddingTop, paddingRight, paddingBottom, measuredWidth, measuredHeight, boundsMatrix)) {
                canvas.concat(boundsMatrix)
            } else {
                skewMatrix.reset()
                skewMatrix.setSkew(skewX, skewY)
                canvas.concat(skewMatrix)
            }
        }

        draw()
        canvas.restore()
    }


    /**
     * Returns the axis-aligned box around the skewed rectangle; with skewX 1, a 10 by 10 box at
     * the origin gives (0, 0, 20, 10).
     */
    fun getSkewedBounds(left: Float, top: Float, width: Float, height: Float): RectF {
        updateCorners(left, top, width, height)
        var minX = corners[0]; var minY = corners[1]
        var maxX = corners[0]; var maxY = corners[1]

        for (i in 2 until 8 step 2) {
            val cx = corners[i]; val cy = corners[i + 1]
            minX = min(minX, cx); maxX = max(maxX, cx)
            minY = min(minY, cy); maxY = max(maxY, cy)
        }
        return RectF(minX, minY, maxX, maxY)
    }
}
