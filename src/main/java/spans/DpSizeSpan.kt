/*
 * Reserves a fixed horizontal gap of sizeDp density-independent pixels inside text. getSize
 * converts the size using the application's display density, draw paints nothing, and fm is left
 * untouched, so line height is unaffected.
 */
package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.calnonia.yuliyuli.XinyuApplication

class DpSizeSpan(val sizeDp: Int) : ReplacementSpan() {
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val density = XinyuApplication.instance.resources.displayMetrics.density
        // For 8dp at density 2.75 this gives 22px; any fractional part is truncated.
        return (sizeDp * density).toInt()
    }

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
        // no-op
    }
}
