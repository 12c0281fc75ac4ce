/*
 * Applies the same single-color tint as LoadingColorFilter, but takes its target from the loading
 * layout instead of holding a view. The layout is its only state. The color, like the view, is
 * read when a composition loads, so a listener built early still uses the values in place at load
 * time.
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
public final class LoadingViewColorFilter implements LottieOnCompositionLoadedListener {

    public final XmLoadingLayout loadingLayout;

    public LoadingViewColorFilter(XmLoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    /**
     * Reads loadingLayout.headerAnimationView on each call, so the tint goes to whatever view it holds then; that
     * view must be a LottieAnimationView or the casts throw ClassCastException.
     */
    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
       // SRC_IN keeps each layer's alpha and swaps only its color, so shapes keep their outlines.
       PorterDuffColorFilter pullToRefreshFilter = new PorterDuffColorFilter(this.loadingLayout.allViewColor, PorterDuff.Mode.SRC_IN);

       //清空回调
       ((LottieAnimationView)this.loadingLayout.headerAnimationView).addValueCallback(new KeyPath("**"),com.airbnb.lottie.LottieProperty.COLOR_FILTER, (LottieValueCallback<ColorFilter>) null);

       //为所有图层设置颜色过滤
       ((LottieAnimationView)this.loadingLayout.headerAnimationView).addValueCallback(new KeyPath("**"), com.airbnb.lottie.LottieProperty.COLOR_FILTER, new LottieValueCallback<>(pullToRefreshFilter));

       //重新绘制
       this.loadingLayout.headerAnimationView.invalidate();
    }
}
