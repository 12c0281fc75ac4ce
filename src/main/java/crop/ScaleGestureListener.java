/*
 * Forwards pinch gestures to a GestureCropImageView by passing the per-event scale factor and the
 * view's T and U values to m.
 */
package crop;

import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final GestureCropImageView cropView;

    public ScaleGestureListener(GestureCropImageView gestureCropImageView) {
        this.cropView = gestureCropImageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        GestureCropImageView gestureCropImageView = this.cropView;
        gestureCropImageView.m(scaleGestureDetector.getScaleFactor(), gestureCropImageView.T, gestureCropImageView.U);
        // Returning true marks the event consumed, so the detector measures the next factor from
        // this event instead of accumulating.
        return true;
    }
}
