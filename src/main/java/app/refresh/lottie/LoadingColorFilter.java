/*
 * Recolors a Lottie animation once its composition loads, so every layer is drawn in the loading
 * layout's single color. The target view and the layout are fixed at construction. allViewColor,
 * however, is read when the callback fires, so a color change made before loading is still
 * applied.
 */
package app.refresh.lottie;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * lottie动画里面所有图层颜色，动态改变为下拉loading颜色
 */
public final class LoadingColorFilter implements LottieOnCompositionLoadedListener {

    public final XmLoadingLayout loadingLayout;
    public final LottieAnimationView animationView;

    /**
     * @param loadingLayout 下拉loading容器
     * @param animationView lottie动画组件
     */
    public LoadingColorFilter(XmLoadingLayout loadingLayout, LottieAnimationView animationView) {
        this.loadingLayout = loadingLayout;
        this.animationView = animationView;
    }

    /**
     * KeyPath("**") matches every layer at any depth, so one callback tints the whole animation.
     * invalidate redraws right away instead of waiting for the next frame.
     */
    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        // SRC_IN keeps each layer's alpha but replaces its color, so shapes keep their outline and
        // all take the single color loadingLayout.allViewColor.
        PorterDuffColorFilter pullToRefreshFilter = new PorterDuffColorFilter(this.loadingLayout.allViewColor, PorterDuff.Mode.SRC_IN);

        //清空回调
        this.animationView.addValueCallback(new KeyPath("**"), com.airbnb.lottie.LottieProperty.COLOR_FILTER, (LottieValueCallback<ColorFilter>) null);

        //为所有图层设置颜色过滤
        this.animationView.addValueCallback(new KeyPath("**"), com.airbnb.lottie.LottieProperty.COLOR_FILTER, new LottieValueCallback<>(pullToRefreshFilter));

        //重新绘制
        this.animationView.invalidate();
    }
}
