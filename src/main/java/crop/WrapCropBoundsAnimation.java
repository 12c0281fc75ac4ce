/*
 * Self-reposting Runnable that eases a CropImageView's scale for a fixed 200 ms around a given
 * centre, then calls setImageToWrapCropBounds(true) once time is up.
 */
package crop;

import com.yalantis.ucrop.view.CropImageView;

import java.lang.ref.WeakReference;

import org.slf4j.helpers.i;

public final class WrapCropBoundsAnimation implements Runnable {
    public final float centerX;
    public final float centerY;
    public final long duration;
    public final float scaleDeltaX;
    public final float startScale;
    public final long startTime;
    /**
     * Held weakly, so a queued frame does not keep the view alive; once the view is collected, the
     * animation simply stops.
     */
    public final WeakReference<CropImageView> viewRef;

    public WrapCropBoundsAnimation(CropImageView cropImageView, float startScale, float scaleDeltaX, float centerX, float centerY) {
        this.viewRef = new WeakReference<>(cropImageView);
        this.startTime = System.currentTimeMillis();
        // The duration is fixed here rather than passed in, so every wrap animation takes 200 ms.
        this.duration = 200L;
        this.startScale = startScale;
        this.scaleDeltaX = scaleDeltaX;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void run() {
        CropImageView cropImageView = this.viewRef.get();
        if (cropImageView == null) {
            return;
        }
        // Clamped to 200 ms, so the final run always takes the else branch instead of
        // overshooting.
        float elapsed = (float) Math.min((long) this.duration, System.currentTimeMillis() - this.startTime);
        long total = this.duration;
        float p = i.p(elapsed, this.scaleDeltaX, (float) total);
        if (elapsed < ((float) total)) {
            cropImageView.n(this.startScale + p, this.centerX, this.centerY);
            cropImageView.post(this);
        } else {
            // Reached only after the full duration, and it ends the loop because this branch does
            // not repost.
            cropImageView.setImageToWrapCropBounds(true);
        }
    }
}
