/*
 * Converts the dp size to pixels with the screen density and puts square bounds on the drawable
 * before wrapping it, so the span's size comes from those bounds.
 */
package spanfactory

import android.content.Context
import androidx.core.content.ContextCompat
import spans.CenteredImageSpan

/** Builds the inline icon spans of the dialogs' warning lines. */
object ArchiveAction {
    /** A square icon of [sizeDp] centred on the text, or null when the drawable cannot be loaded. */
    fun createImageSpan(context: Context, resId: Int, sizeDp: Int): CenteredImageSpan? {
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        // The conversion truncates: 13 dp at density 1.5 is 19.5, which becomes 19 px.
        val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt()
        drawable.setBounds(0, 0, sizePx, sizePx)
        return CenteredImageSpan(drawable)
    }
}
