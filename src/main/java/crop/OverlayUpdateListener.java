/*
 * Animator listener that slides a crop overlay rectangle by (x, y) times the animated value,
 * always measured from the original rectangle. The overlay is set absolutely each frame, while a
 * linked UCropView receives only the change since the previous frame, so its steps add up to the
 * same total shift.
 */
package crop;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;

import app.cache.memory.CacheAdapter;
import listener.OverlayHolder;

public final class OverlayUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Starts at 0, so the first delta is measured from value 0. It is never reset, so each new run
     * needs a fresh listener.
     */
    public float lastfraction = 0.0f;
    public final RectF originRectF;
    public final OverlayView overlayView;
    public final int x;
    public final int y;

    public OverlayUpdateListener(OverlayView overlayView, int x, int y, RectF originRectF) {
        this.overlayView = overlayView;
        this.x = x;
        this.y = y;
        this.originRectF = originRectF;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Absolute offset: with x = 100 and an animated value of 0.5, the rectangle's left edge
        // sits 50 pixels right of originRectF.left.
        float offsetX = this.x * ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float offsetY = this.y * ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.overlayView.a.set(new RectF(this.originRectF.left + offsetX, this.originRectF.top + offsetY, this.originRectF.right + offsetX, this.originRectF.bottom + offsetY));
        this.overlayView.a();
        this.overlayView.postInvalidate();
        OverlayHolder overlayHolder = this.overlayView.N;
        // The holder must be a CacheAdapter whose target is a UCropView. With x = 100 and the
        // value moving from 0.3 to 0.5, f receives 20.
        if (overlayHolder != null) {
            ((UCropView) ((CacheAdapter) overlayHolder).target).a.f(this.x * (((Float) valueAnimator.getAnimatedValue()).floatValue() - this.lastfraction), this.y * (((Float) valueAnimator.getAnimatedValue()).floatValue() - this.lastfraction));
        }
        this.lastfraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }
}
