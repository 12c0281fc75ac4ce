/*
 * Outline provider that takes its rounded rectangle from the view's current size on every call, so
 * the outline matches the view after a resize.
 */
package app.toast

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounded-rectangle outline over the whole view, used for the toast card's shadow. */
class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
