/*
 * Lottie animation view whose draw is wrapped in a try/catch: any Exception thrown by the base
 * draw is logged through Logger.e instead of propagating out of the drawing pass.
 */
package com.obratec.ting.android.hybridview.lootiefix;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.obratec.ting.android.xmutil.Logger;

public class InnerLottieAnimationView extends LottieAnimationView {
    public InnerLottieAnimationView(Context context) {
        super(context);
        setRenderMode();
    }

    public InnerLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRenderMode();
    }

    public InnerLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRenderMode();
    }

    private void setRenderMode() {
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception e) {
            Logger.e(e);
        }

    }
}
