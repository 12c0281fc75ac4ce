/*
 * Adapts two optional no-argument lambdas to a drawable target. One lambda runs when loading
 * succeeds and the other runs on error; the drawable passed in is ignored, and a null lambda turns
 * that outcome into a no-op.
 */
package app.image2;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;
import app.target.DrawableTarget;

public final class DrawableTargetCallbacks extends DrawableTarget {
    public final Function0 onSuccess;
    public final Function0 onError;

    public DrawableTargetCallbacks(Function0 onSuccess, Function0 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final void onError(Drawable drawable) {
        if (onError != null) {
            onError.invoke();
        }
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        if (onSuccess != null) {
            onSuccess.invoke();
        }
    }
}
