/*
 * FrameLayout subclass whose dispatchDraw is final and only calls FrameLayout's version, so
 * subclasses cannot change how children are drawn.
 */
package com.obratec.ting.android.zalvidor.view;

import android.graphics.Canvas;
import android.widget.FrameLayout;

public class TopContainerView extends FrameLayout {

    protected TopContainerView() {
        super(null);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
