/*
 * Resolves the size of an ImageView's content area with padding removed. size() first tries to
 * compute it from the layout params or the current measured size. If either axis is unknown, it
 * suspends and registers a PreDrawListener on the view's ViewTreeObserver. On cancellation it runs
 * a CancelListener given the same observer and listener. Equality and hashing depend only on the
 * view.
 */
package app.size

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.util.ArgumentChecks
import kotlinx.coroutines.suspendCancellableCoroutine

class RealViewSizeResolver(view: ImageView) : SizeResolver {

    val view: View = view

    override suspend fun size(): Size2 = computeSize() ?: view.suspendGetSize()

    /**
     * Returns null as soon as either axis cannot be determined.
     */
    fun computeSize(): Size2? {
        // Missing layout params count as MATCH_PARENT. That value is negative, so the measured
        // width is used.
        val widthConstraint = getDimensionConstraint(
            layoutParamSize = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            measuredSize = view.width,
            paddingSize = view.paddingLeft + view.paddingRight
        ) ?: return null
        val heightConstraint = getDimensionConstraint(
            layoutParamSize = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
            measuredSize = view.height,
            paddingSize = view.paddingTop + view.paddingBottom
        ) ?: return null
        return Size2(widthConstraint, heightConstraint)
    }

    private suspend fun View.suspendGetSize() = suspendCancellableCoroutine<Size2> { continuation ->
        val observer = viewTreeObserver
        val preDrawListener = PreDrawListener(this@RealViewSizeResolver, observer, continuation)
        observer.addOnPreDrawListener(preDrawListener)
        continuation.invokeOnCancellation(CancelListener(this@RealViewSizeResolver, observer, preDrawListener))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RealViewSizeResolver &&
            view == other.view
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // The constant true matches the subtractPadding flag shown by toString, but equals ignores
        // it.
        result = 31 * result + true.hashCode()
        return result
    }

    override fun toString() = "RealViewSizeResolver(view=$view, subtractPadding=true)"

    companion object {

        @JvmStatic
        fun getDimensionConstraint(
            layoutParamSize: Int,
            measuredSize: Int,
            paddingSize: Int,
        ): Dimension? {
            // WRAP_CONTENT leaves the axis Undefined instead of tying it to a pixel count.
            if (layoutParamSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return Dimension.Undefined
            }
            // For example, a layout width of 300 with padding 20 gives 280. MATCH_PARENT (-1)
            // minus 20 is negative, so the measured size is tried next.
            val layoutTargetSize = layoutParamSize - paddingSize
            if (layoutTargetSize > 0) {
                ArgumentChecks.checkPixelSize(layoutTargetSize)
                return Dimension(layoutTargetSize)
            }
            // For example, a measured width of 500 with padding 20 gives 480. A view not laid out
            // yet has width 0, so the result is null and the caller waits.
            val targetSize = measuredSize - paddingSize
            if (targetSize > 0) {
                ArgumentChecks.checkPixelSize(targetSize)
                return Dimension(targetSize)
            }
            return null
        }
    }
}
