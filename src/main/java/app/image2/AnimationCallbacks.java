/*
 * Adapts two optional no-argument lambdas to the platform Animatable2 callback. The start lambda
 * runs when a drawable's animation begins and the end lambda runs when it ends; a null lambda
 * makes that event a no-op, and the drawable argument is ignored.
 */
package app.image2;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

public final class AnimationCallbacks extends Animatable2.AnimationCallback {
    public final Function0 onEnd;
    public final Function0 onStart;

    public AnimationCallbacks(Function0 onStart, Function0 onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        if (onEnd != null) {
            onEnd.invoke();
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        if (onStart != null) {
            onStart.invoke();
        }
    }
}
