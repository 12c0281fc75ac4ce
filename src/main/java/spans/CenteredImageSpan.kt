/*
 * Draws an image span vertically centered on the midpoint between the text's ascent and descent.
 * getSize reports matching line metrics taken from the image's extent rather than from the font.
 */
package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val b = drawable
        val saveCount = canvas.save()
        try {
            val fm = paint.fontMetrics
            val drawH = b.bounds.height()
            val text = fm.descent + fm.ascent
            // fm.ascent is negative, so text / 2 is the offset from baseline y up to the glyph
            // midpoint. With ascent -28, descent 8 and a 40px image, baselineY = y - 10 - 20 = y -
            // 30. drawH / 2 is integer division.
            val baselineY = y + text / 2 - drawH / 2
            canvas.translate(x, baselineY.toFloat())
            b.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val drawable = drawable
        val bounds = drawable.bounds
        val drawH = bounds.height()

        val textFm = paint.fontMetrics

        if (fm != null) {

            val textH = textFm.descent + textFm.ascent
            val top = (textH / 2 - drawH / 2).toInt()
            fm.top = top
            fm.ascent = top
            fm.bottom = top + drawH
            fm.descent = fm.bottom
        }

        // The advance width is bounds.right, which equals the drawable width only when its bounds
        // start at left 0.
        return bounds.right
    }

    companion object {
        const val DEFAULT_ALIGNMENT = 0
    }
}
