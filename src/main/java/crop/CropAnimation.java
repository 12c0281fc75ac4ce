/*
 * Self-reposting Runnable that moves a CropImageView toward a target offset over a fixed duration,
 * using a cubic ease-out curve. Each frame it passes the view the remaining step and, unless
 * keepScale is set, a scale value from i.p. It then posts itself again until time runs out or k
 * reports true.
 */
package crop;

import android.graphics.RectF;

import com.yalantis.ucrop.view.CropImageView;

import java.lang.ref.WeakReference;

import org.slf4j.helpers.i;

public final class CropAnimation implements Runnable {
    public final long duration;
    public final boolean keepScale;
    public final float scaleDeltaX;
    public final float startScale;
    public final long startTime;
    public final float startX;
    public final float startY;
    public final float targetX;
    public final float targetY;
    /**
     * Held weakly, so a queued frame does not keep the view alive; once the view is collected, run
     * returns without doing anything.
     */
    public final WeakReference<CropImageView> viewRef;

    public CropAnimation(CropImageView cropImageView, long duration, float startX, float startY, float targetX, float targetY, float startScale, float scaleDeltaX, boolean keepScale) {
        this.viewRef = new WeakReference<>(cropImageView);
        this.duration = duration;
        this.startTime = System.currentTimeMillis();
        this.startX = startX;
        this.startY = startY;
        this.targetX = targetX;
        this.targetY = targetY;
        this.startScale = startScale;
        this.scaleDeltaX = scaleDeltaX;
        this.keepScale = keepScale;
    }

    @Override
    public final void run() {
        CropImageView cropImageView = this.viewRef.get();
        if (cropImageView == null) {
            return;
        }
        RectF rectF = cropImageView.E;
        // Elapsed time is clamped to duration, so progress never passes 0. With a duration of 0,
        // elapsed is 0 and the elapsed < total test fails, so nothing moves.
        float elapsed = (float) Math.min((long) this.duration, System.currentTimeMillis() - this.startTime);
        float total = this.duration;
        // progress runs from -1 to 0, and eased = progress cubed + 1 runs from 0 to 1. At half the
        // duration, progress is -0.5 and eased is 0.875, so 87.5% of the distance is covered.
        float progress = (elapsed / total) - 1.0f;
        // cubic ease-out
        float eased = progress * progress * progress + 1.0f;
        float currentX = this.targetX * eased + 0.0f;
        float currentY = eased * this.targetY + 0.0f;
        float p = i.p(elapsed, this.scaleDeltaX, total);
        if (elapsed < total) {
            float[] currentCenter = cropImageView.b;
            // b minus the start point is the offset already applied, so f receives only the
            // remaining increment, not the total offset.
            cropImageView.f(currentX - (currentCenter[0] - this.startX), currentY - (currentCenter[1] - this.startY));
            if (!this.keepScale) {
                cropImageView.n(this.startScale + p, rectF.centerX(), rectF.centerY());
            }
            // Reposting stops as soon as k returns true for a.
            if (cropImageView.k(cropImageView.a)) {
                return;
            }
            cropImageView.post(this);
        }
    }
}
