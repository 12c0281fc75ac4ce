package app.refresh.lottie;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.a0_2;
import com.airbnb.lottie.b0_2;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;

import keypath.AnimationKeyPath;
import valuecallback.AnimationValueCallback;

/**
 * lottie动画里面所有图层颜色，动态改变为下拉loading颜色
 */
public final class LoadingColorFilter implements a0_2 {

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
     * Re-applies the tint on every call: callbacks on all layers are cleared before the new filter
     * is added, and the clearing must stay first or it would remove the new filter.
     */
    @Override
    public final void a() {
        // SRC_IN keeps each layer's alpha but replaces its color, so shapes keep their outline and
        // all take the single color loadingLayout.I.
        PorterDuffColorFilter pullToRefreshFilter = new PorterDuffColorFilter(this.loadingLayout.I, PorterDuff.Mode.SRC_IN);

        //清空回调
        this.animationView.addValueCallback(new AnimationKeyPath("**"), b0_2.y, (AnimationValueCallback<ColorFilter>) null);

        //为所有图层设置颜色过滤
        this.animationView.addValueCallback(new AnimationKeyPath("**"), b0_2.y, new AnimationValueCallback<>(pullToRefreshFilter));

        //重新绘制
        this.animationView.invalidate();
    }
}
