/*
 * Draws a wrapped drawable clipped to a circle that stays centred on the bounds. onBoundsChange
 * passes the bounds to the inner drawable and shifts the path, and draw clips and then delegates.
 * Alpha, colour filter and opacity are forwarded to the wrapped drawable.
 */
package app.splash

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

/** 包一层drawable做圆形裁剪 */
class CircleClipDrawable(
    val drawable: Drawable,
    circleRadius: Float
) : Drawable() {

    /**
     * Built around the origin with radius circleRadius / 2, so circleRadius acts as a diameter.
     */
    val circlePath = Path().apply {
        addCircle(0f, 0f, circleRadius / 2, Path.Direction.CW)
    }

    private var pathCenterX = 0f
    private var pathCenterY = 0f

    override fun draw(canvas: Canvas) {
        canvas.clipPath(circlePath)
        drawable.draw(canvas)
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return drawable.opacity
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        drawable.bounds = bounds
        // Shifts by the change in centre, since pathCenter holds where the path sits now: bounds
        // (0,0,100,100) move it by (50,50), then (10,10,110,110) move it a further (10,10).
        circlePath.offset(bounds.exactCenterX() - pathCenterX, bounds.exactCenterY() - pathCenterY)
        pathCenterX = bounds.exactCenterX()
        pathCenterY = bounds.exactCenterY()
    }

}
